/*
 * A byte stream whose erase zeroes the whole backing array, including spare capacity beyond count,
 * then resets it for reuse.
 */
package com.calvavan.messenger;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

final class SensitiveAudioBuffer extends ByteArrayOutputStream {
    public SensitiveAudioBuffer() {
    }

    public final void erase() {
        byte[] buffer = this.buf;
        buffer.getClass();
        Arrays.fill(buffer, 0, buffer.length, (byte) 0);
        reset();
    }
}
