/*
 * Drives MainActivity's 2r/voice-media channel and the PcmWave encoder. Recording is fed by a fake
 * microphone source and must produce a WAV of the captured samples. Playback runs either in a
 * dialog or in an inline player, each checked through its status methods. A final test checks
 * PcmWave's 44-byte header and the input sizes it refuses.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class VoiceMediaTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Dart dart = new Dart(activity);
    /**
     * Three arbitrary bytes to play; the shadow media player does not decode them.
     */
    private final Map<String, Object> media = Map.of("bytes", new byte[]{1, 2, 3});

    /**
     * Returns the error code when there is one, otherwise the value.
     */
    private Object call(String method, Object args) {
        Dart.Reply reply = dart.call("2r/voice-media", method, args);
        return reply.code != null ? reply.code : reply.value;
    }

    @Test
    public void recordsWaveAndCancels() throws Exception {
        // Recording is refused with media_unavailable until RECORD_AUDIO is granted.
        assertEquals("media_unavailable", call("startRecording", null));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone gives two samples, then blocks until the recorder stops.
        CountDownLatch read = new CountDownLatch(1);
        // The first read writes the samples 1 and -2, counts down the latch and reports 2. Later
        // reads spin until the recorder stops recording and then return 0, so stopping ends the
        // read loop.
        ShadowAudioRecord.setSourceProvider(recorder -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                if (read.getCount() > 0) { samples[offset] = 1; samples[offset + 1] = -2; read.countDown(); return 2; }
                while (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) Thread.onSpinWait();
                return 0;
            }
        });
        assertEquals(null, call("startRecording", null));
        // Waits up to 10 s for the first read, so the two samples are captured before
        // stopRecording is called.
        assertTrue(read.await(10, TimeUnit.SECONDS));
        byte[] wave = (byte[]) call("stopRecording", null);
        // 48 bytes are the 44-byte header plus two 16-bit samples. In little-endian order 1
        // becomes 01 00 and -2 becomes FE FF, which read as signed bytes are -2 and -1.
        assertEquals(48, wave.length);
        assertEquals("RIFF", new String(wave, 0, 4));
        assertArrayEquals(new byte[]{1, 0, -2, -1}, Arrays.copyOfRange(wave, 44, 48));

        assertEquals(null, call("startRecording", null));
        assertEquals(null, call("cancelRecording", null));
        // A cancelled recording leaves nothing to stop, so stopRecording fails with
        // media_unavailable.
        assertEquals("media_unavailable", call("stopRecording", null));
    }

    @Test
    public void playsInDialogUntilStoppedAndStatusIsForDebugBuilds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Empty bytes are refused with media_unavailable instead of opening a dialog.
        assertEquals("media_unavailable", call("play", Map.of("bytes", new byte[0])));
        assertEquals(null, call("play", media));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The surface is the second child of the first child of the dialog's content view.
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Each registered callback on the shadow's holder is sent surfaceCreated by hand, and the
        // main looper is then idled so any work posted in response runs before status is read.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(surface.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("recording", false, "playing", true, "memorySource", true), call("status", null));
        assertEquals(null, call("stopPlayback", null));
        assertFalse(dialog.isShowing());
        assertEquals(Map.of("recording", false, "playing", false, "memorySource", false), call("status", null));
        // Once the build is no longer debuggable, status is refused with media_unavailable.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals("media_unavailable", call("status", null));
    }

    @Test
    public void inlinePlayerPausesResumesSeeksAndReports() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Inline playback starts at positionMs, so status reports 1000 ms into the 60000 ms
        // source.
        assertEquals(null, call("playInline", Map.of("bytes", new byte[]{1}, "positionMs", 1000)));
        assertEquals(Map.of("active", true, "playing", true, "position", 1000, "duration", 60000), call("inlineStatus", null));
        assertEquals(null, call("pauseInline", null));
        // A seek while paused moves the position to 5000 ms and keeps playing false.
        assertEquals(null, call("seekInline", Map.of("positionMs", 5000)));
        assertEquals(Map.of("active", true, "playing", false, "position", 5000, "duration", 60000), call("inlineStatus", null));
        assertEquals(true, call("resumeInline", null));
        assertEquals(true, ((Map<?, ?>) call("inlineStatus", null)).get("playing"));
        assertEquals(null, call("stopPlayback", null));
        // After stopPlayback there is nothing to resume, so resumeInline returns false and status
        // falls back to all zeros and false.
        assertEquals(false, call("resumeInline", null));
        assertEquals(Map.of("active", false, "playing", false, "position", 0, "duration", 0), call("inlineStatus", null));
    }

    @Test
    public void waveHeaderRules() {
        // 1952000 bytes is 61 s of 16 kHz mono 16-bit audio (32000 bytes per second). The file is
        // 44 header bytes longer, and the RIFF size at offset 4 is the file size minus 8.
        byte[] wave = PcmWave.INSTANCE.encode(new byte[1952000]);
        ByteBuffer header = ByteBuffer.wrap(wave).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1952044, wave.length);
        assertEquals(1952036, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wave, 8, 8));
        assertEquals(16, header.getInt(16));
        // Offsets 20 to 34 hold PCM format 1, one channel, 16000 Hz, byte rate 32000 (16000 × 1 ×
        // 2), block align 2 and 16 bits per sample.
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        assertEquals(32000, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wave, 36, 4));
        assertEquals(1952000, header.getInt(40));
        // The encoder refuses no data, an odd byte count that cannot hold whole 16-bit samples,
        // and 1952002 bytes, two more than the size accepted above.
        for (int size : new int[]{0, 3, 1952002}) {
            assertThrows(IllegalArgumentException.class, () -> PcmWave.INSTANCE.encode(new byte[size]));
        }
    }
}
