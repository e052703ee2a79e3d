// Stand-in for libsignal's BackupJsonExporter, which the served libsignal-client 0.86.5 lacks (added later).
package org.signal.libsignal.messagebackup;

public final class BackupJsonExporter {
    /** Exports backup frames as JSON through the exporter handle; 0.86.5 has no native exporter. */
    public static Object exportFrames(long handle, byte[] frames) {
        throw new UnsupportedOperationException("libsignal-client 0.86.5 has no BackupJsonExporter");
    }
}
