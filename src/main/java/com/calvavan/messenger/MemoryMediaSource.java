/*
 * Serves an in-memory byte array to the media framework. On close it hands the array to
 * ByteArrays.wipe and swaps in an empty one, so afterwards getSize is 0 and every read returns -1.
 * All three methods lock the same object, so a close cannot interleave with a copy.
 */
package com.calvavan.messenger;

import android.media.MediaDataSource;

import unnamed.ByteArrays;

final class MemoryMediaSource extends MediaDataSource {
    private byte[] bytes;

    public MemoryMediaSource(byte[] bytes) {
        super();
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override // java.io.Closeable
    public synchronized void close() {
        ByteArrays.wipe(this.bytes);
        this.bytes = new byte[0];
    }

    @Override // android.media.MediaDataSource
    public synchronized long getSize() {
        return this.bytes.length;
    }

    @Override // android.media.MediaDataSource
    public int readAt(long position, byte[] buffer, int offset, int size) {
        synchronized (this) {
            buffer.getClass();
            if (position >= 0 && position < this.bytes.length) {
                // Reads near the end are cut short: with 10 bytes, position 8 and size 4, two
                // bytes are copied and 2 is returned.
                int copied = Math.min(size, this.bytes.length - ((int) position));
                byte[] source = this.bytes;
                source.getClass();
                System.arraycopy(source, (int) position, buffer, offset, copied);
                return copied;
            }
            return -1;
        }
    }
}
