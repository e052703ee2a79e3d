/*
 * Builds a complete WAV file in memory from raw PCM through the single INSTANCE, writing the RIFF,
 * fmt and data chunks in little-endian order ahead of the samples.
 */
package com.calvavan.messenger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.PreconditionsKt;
import unnamed.TextCharsets;

public final class PcmWave {
    public static final PcmWave INSTANCE = new PcmWave();

    private PcmWave() {
    }

    // Wraps 16 kHz mono 16-bit PCM in a 44-byte WAV header.
    public final byte[] encode(byte[] pcm) {
        pcm.getClass();
        boolean invalid = true;
        // Input must be non-empty, a whole number of 16-bit samples, and at most 1,952,000 bytes,
        // which is 61 seconds at 32,000 bytes per second.
        if (!(pcm.length == 0) && pcm.length % 2 == 0 && pcm.length <= 1952000) {
            invalid = false;
        }
        if (invalid) {
            PreconditionsKt.fail("Failed requirement.");
            return null;
        }
        ByteBuffer data = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        byte[] bytes = "RIFF".getBytes(TextCharsets.DEFAULT);
        bytes.getClass();
        // The RIFF size counts everything after its own 8-byte header, that is 36 header bytes
        // plus the data; 32,000 PCM bytes give 32,036 and a 32,044-byte file.
        data.put(bytes).putInt(pcm.length + 36);
        byte[] bytes2 = "WAVEfmt ".getBytes(TextCharsets.DEFAULT);
        bytes2.getClass();
        data.put(bytes2).putInt(16);
        // Format 1 (PCM), 1 channel, 16000 samples/s, byte rate 16000 × 2 = 32000, block align 2
        // bytes, 16 bits per sample.
        data.putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        byte[] bytes3 = "data".getBytes(TextCharsets.DEFAULT);
        bytes3.getClass();
        data.put(bytes3).putInt(pcm.length).put(pcm);
        byte[] array = data.array();
        array.getClass();
        return array;
    }
}
