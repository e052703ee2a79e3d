/*
 * Records microphone audio and plays media payloads for a method channel, and the channel's call
 * handler drives every action. Recording runs a reader thread that copies 16 kHz mono 16-bit
 * samples into a buffer until it is stopped; a stop may then encode the captured bytes and return
 * them. Playback either shows a full-screen dialog with a surface and controls, or runs an inline
 * player with no view, both reading from an in-memory source. Starting any action first tears down
 * recording and both players, so at most one is live at a time. Identity checks against the
 * current fields and a generation counter make callbacks from replaced players or threads do
 * nothing.
 */
package com.calvavan.messenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Pair;

import unnamed.BinaryMessenger;
import unnamed.MapOfKt;
import unnamed.MethodChannel;
import unnamed.PreconditionsKt;
import unnamed.StringTakeKt;

public final class VoiceMediaBridge {
    private final Activity activity;
    private final MethodChannel channel;
    private SensitiveAudioBuffer recordingBuffer;
    private AudioRecord recorder;
    private Thread recordingThread;
    /**
     * Written on the calling thread and read by the reader thread, so changes must be seen across
     * threads.
     */
    private volatile boolean recordingActive;
    /**
     * Raised by every start and stop; a reader thread quits, and skips its cancel notice, once the
     * value no longer matches the one it captured.
     */
    private volatile int recordingGeneration;
    private MediaPlayer player;
    private MemoryMediaSource source;
    private Dialog dialog;
    private MediaController playbackControls;
    /**
     * True only between the dialog player's prepared callback and the next stopPlayback; the
     * control adapter and status checks refuse player calls until then.
     */
    private boolean prepared;
    private MediaPlayer inlinePlayer;
    private MemoryMediaSource inlineSource;
    private boolean inlinePrepared;

    public VoiceMediaBridge(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.channel = new MethodChannel(messenger, "2r/voice-media");
        // Deletes any files with these names in the cache directory; nothing else here writes
        // them.
        new File(activity.getCacheDir(), "2r_voice_recording.m4a").delete();
        new File(activity.getCacheDir(), "2r_media_playback.mp4").delete();
        channel.setMethodCallHandler((call, result) -> {
            try {
                switch (call.method) {
                    case "status":
                        // Diagnostics are only available in debuggable builds; the refusal leaves
                        // recording and playback as they are.
                        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                            result.error("media_unavailable", "Unable to record or play media", null);
                            break;
                        }
                        result.success(MapOfKt.mapOf(
                                new Pair<>("recording", recordingActive),
                                new Pair<>("playing", prepared && player != null && player.isPlaying()),
                                new Pair<>("memorySource", source != null)
                        ));
                        break;
                    case "startRecording":
                        startRecording();
                        result.success(null);
                        break;
                    case "stopRecording":
                        // The argument true asks stopRecording for encoded audio; an empty or
                        // unfinished capture throws and ends in the error reply.
                        result.success(stopRecording(true));
                        break;
                    case "cancelRecording":
                        stopRecording(false);
                        result.success(null);
                        break;
                    case "play": {
                        // A missing, empty, oversized or non-byte-array argument throws here, and
                        // the catch turns it into the error reply.
                        byte[] data = bytes(call.argument("bytes"));
                        String name = (String) call.argument("name");
                        play(data, name == null ? "2R Messenger" : name);
                        result.success(null);
                        break;
                    }
                    case "stopPlayback":
                        stopPlayback();
                        result.success(null);
                        break;
                    case "playInline": {
                        byte[] data = bytes(call.argument("bytes"));
                        Integer position = (Integer) call.argument("positionMs");
                        playInline(data, position == null ? 0 : position);
                        result.success(null);
                        break;
                    }
                    case "pauseInline":
                        // Ignored before preparation or when already paused, so the call always
                        // succeeds.
                        if (inlinePrepared && inlinePlayer != null && inlinePlayer.isPlaying()) inlinePlayer.pause();
                        result.success(null);
                        break;
                    case "resumeInline":
                        if (inlinePrepared && inlinePlayer != null && !inlinePlayer.isPlaying()) inlinePlayer.start();
                        // Reports whether a prepared inline player exists, whether or not it was
                        // already playing.
                        result.success(inlinePrepared && inlinePlayer != null);
                        break;
                    case "seekInline":
                        if (inlinePrepared && inlinePlayer != null) {
                            Integer position = (Integer) call.argument("positionMs");
                            // A seek sent before preparation is dropped, not queued.
                            inlinePlayer.seekTo(position == null ? 0 : position);
                        }
                        result.success(null);
                        break;
                    case "inlineStatus":
                        if (inlinePlayer != null && inlinePrepared) {
                            result.success(MapOfKt.mapOf(
                                    new Pair<>("active", true),
                                    new Pair<>("playing", inlinePlayer.isPlaying()),
                                    new Pair<>("position", inlinePlayer.getCurrentPosition()),
                                    new Pair<>("duration", inlinePlayer.getDuration())
                            ));
                        } else {
                            // While an inline player is still preparing, "active" is true but
                            // position and duration read as zero.
                            result.success(MapOfKt.mapOf(
                                    new Pair<>("active", inlinePlayer != null),
                                    new Pair<>("playing", false),
                                    new Pair<>("position", 0),
                                    new Pair<>("duration", 0)
                            ));
                        }
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
            } catch (Exception ignored) {
                // Any failure tears down both recording and playback before replying, so no
                // half-started recorder or player stays live.
                stopRecording(false);
                stopPlayback();
                result.error("media_unavailable", "Unable to record or play media", null);
            }
        });
    }

    // Accepts only a non-empty media payload of at most 8 MiB.
    private static byte[] bytes(Object value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        // A value that is not a byte array throws ClassCastException, which the handler catches
        // like the checks below.
        byte[] data = (byte[]) value;
        if (data.length < 1 || data.length > 8388608) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return data;
    }

    private void startRecording() {
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        // Playback and any earlier capture are stopped first; the stop also raises the generation,
        // so an old reader thread ends.
        stopPlayback();
        stopRecording(false);
        // A zero or negative result means the device rejects this format, so no recorder is built.
        int minimum = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minimum <= 0) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        AudioRecord newRecorder = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(16000)
                        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                        .build())
                .setBufferSizeInBytes(Math.max(minimum * 2, 8192))
                .build();
        // Stored before the state check so a later stopRecording still releases a recorder that
        // failed to initialize.
        recorder = newRecorder;
        if (newRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            PreconditionsKt.fail("Failed requirement.");
            return;
        }
        SensitiveAudioBuffer buffer = new SensitiveAudioBuffer();
        recordingBuffer = buffer;
        newRecorder.startRecording();
        recordingActive = true;
        // The captured value ties the thread to this start only; any stop or later start makes it
        // stale.
        final int generation = ++recordingGeneration;
        Thread thread = new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            short[] samples = new short[2048];
            try {
                // Each pass adds read times two bytes; at 16000 samples a second that is 32000
                // bytes per second, so if size counts those bytes the cap is 60 seconds.
                while (recordingActive && generation == recordingGeneration
                        && buffer.size() < 1920000) {
                    // Blocks until up to 2048 samples arrive; stop() on the recorder returns it so
                    // the loop can re-check its flags.
                    int read = newRecorder.read(samples, 0, samples.length, AudioRecord.READ_BLOCKING);
                    if (read <= 0) break;
                    // Packs each sample as two little-endian bytes; a full read of 2048 samples
                    // gives 4096 bytes.
                    ByteBuffer out = ByteBuffer.allocate(read * 2).order(ByteOrder.LITTLE_ENDIAN);
                    for (int i = 0; i < read; i++) out.putShort(samples[i]);
                    buffer.write(out.array());
                    // The temporary byte copy and, in the finally below, the sample array are
                    // zeroed so no audio stays in them.
                    java.util.Arrays.fill(out.array(), (byte) 0);
                }
            } catch (Exception ignored) {
            } finally {
                java.util.Arrays.fill(samples, (short) 0);
            }
            // Reached when the loop ended by itself (read error, cap hit, exception) while still
            // current; the capture is then discarded and the other side told it was cancelled.
            if (recordingActive && generation == recordingGeneration) {
                activity.runOnUiThread(() -> {
                    // Checked again on the UI thread because a stop or new start may have run
                    // after the post.
                    if (generation == recordingGeneration) {
                        stopRecording(false);
                        channel.invokeMethod("recordingCancelled", null, null);
                    }
                });
            }
        });
        thread.setName("2r-voice");
        thread.start();
        recordingThread = thread;
    }

    private byte[] stopRecording(boolean export) {
        // Fields are cleared and the generation raised before any blocking step, so the reader
        // thread and its posted callback see the stop at once.
        AudioRecord active = recorder;
        recorder = null;
        recordingActive = false;
        recordingGeneration++;
        Thread thread = recordingThread;
        recordingThread = null;
        SensitiveAudioBuffer buffer = recordingBuffer;
        recordingBuffer = null;
        if (active != null) {
            try {
                // Stopping first unblocks a pending blocking read, so the join below can finish.
                active.stop();
            } catch (Exception ignored) {
            }
        }
        if (thread != null) {
            try {
                // Waits up to one second so the thread is not reading when the recorder is
                // released; an interrupt is rethrown unchecked.
                thread.join(1000);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
        }
        if (active != null) active.release();
        // A second wait after release gives a thread that was still stuck one more second.
        if (thread != null && thread.isAlive()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
        }
        try {
            if (!export) return null;
            // Export needs a finished thread, because a live one could still be writing, and a
            // non-empty buffer; otherwise it throws.
            if ((thread != null && thread.isAlive()) || buffer == null || buffer.size() <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] audio = buffer.toByteArray();
            try {
                return PcmWave.INSTANCE.encode(audio);
            } finally {
                // The plain copy of the samples is zeroed whether or not encoding succeeds.
                java.util.Arrays.fill(audio, (byte) 0);
            }
        } finally {
            // The buffer is erased on every path, including cancel and a failed export.
            if (buffer != null) buffer.erase();
        }
    }

    private void play(byte[] audio, String title) {
        // Recording and any dialog or inline playback end first, so only this player is live.
        stopRecording(false);
        stopPlayback();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        MemoryMediaSource mediaSource = new MemoryMediaSource(audio);
        source = mediaSource;
        SurfaceView surface = new SurfaceView(activity);
        MediaController controls = new MediaController(activity);
        playbackControls = controls;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(4, 27, 73));
        TextView label = new TextView(activity);
        label.setText(StringTakeKt.take(120, title));
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        label.setPadding(24, 24, 24, 24);
        root.addView(label);
        root.addView(surface, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("✕");
        close.setContentDescription("Close");
        close.setOnClickListener(view -> stopPlayback());
        root.addView(close);

        Dialog playbackDialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        dialog = playbackDialog;
        playbackDialog.setContentView(root);
        // The dialog copies the activity's secure flag so its window is blocked from screenshots
        // whenever the activity's is.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            Window window = playbackDialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // stopPlayback clears the field before dismissing, so this check fails and a dismiss it
        // starts does not call it again.
        playbackDialog.setOnDismissListener(ignored -> {
            if (dialog == playbackDialog) stopPlayback();
        });
        controls.setAnchorView(surface);
        controls.setMediaPlayer(new MediaController.MediaPlayerControl() {
            // The controller may call in before preparation; each method checks prepared and does
            // nothing or reports zero until then.
            @Override public void start() { if (prepared) mediaPlayer.start(); }
            @Override public void pause() { if (prepared) mediaPlayer.pause(); }
            @Override public int getDuration() { return prepared ? mediaPlayer.getDuration() : 0; }
            @Override public int getCurrentPosition() { return prepared ? mediaPlayer.getCurrentPosition() : 0; }
            @Override public void seekTo(int milliseconds) { if (prepared) mediaPlayer.seekTo(milliseconds); }
            @Override public boolean isPlaying() { return prepared && mediaPlayer.isPlaying(); }
            @Override public int getBufferPercentage() { return 100; }
            @Override public boolean canPause() { return true; }
            @Override public boolean canSeekBackward() { return true; }
            @Override public boolean canSeekForward() { return true; }
            @Override public int getAudioSessionId() { return mediaPlayer.getAudioSessionId(); }
        });
        surface.setOnTouchListener((view, event) -> {
            // Returns true to consume every touch; the controls appear only after preparation.
            if (prepared) controls.show(0);
            return true;
        });

        SurfaceHolder holder = surface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Preparation starts only once the surface exists, because the player needs its
                // holder as the display; a replaced player is left alone.
                if (player != mediaPlayer) return;
                try {
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.setDataSource(mediaSource);
                    mediaPlayer.prepareAsync();
                } catch (Exception ignored) {
                    stopPlayback();
                }
            }
            @Override public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}
            @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Losing the surface ends playback only if this player is still current.
                if (player == mediaPlayer) stopPlayback();
            }
        });
        // Sets prepared before starting so the controls' first calls reach the player.
        mediaPlayer.setOnPreparedListener(preparedPlayer -> {
            if (player != mediaPlayer) return;
            prepared = true;
            mediaPlayer.start();
            controls.show(0);
        });
        mediaPlayer.setOnCompletionListener(completed -> stopPlayback());
        // Returning true marks the error handled, and the other side is told playback failed.
        mediaPlayer.setOnErrorListener((playerWithError, what, extra) -> {
            stopPlayback();
            channel.invokeMethod("playbackFailed", null, null);
            return true;
        });
        playbackDialog.show();
    }

    private void playInline(byte[] audio, int position) {
        // stopPlayback also ends any earlier inline player through stopInline.
        stopRecording(false);
        stopPlayback();
        MediaPlayer newPlayer = new MediaPlayer();
        inlinePlayer = newPlayer;
        MemoryMediaSource mediaSource = new MemoryMediaSource(audio);
        inlineSource = mediaSource;
        // Callbacks from a player that has since been replaced are ignored by the identity check.
        newPlayer.setOnPreparedListener(prepared -> {
            if (inlinePlayer != newPlayer) return;
            inlinePrepared = true;
            // The start position is used only if it lies strictly inside the media; zero, negative
            // or too-large values start from the beginning, e.g. 90000 on a 60000 ms clip starts
            // at 0.
            if (position > 0 && position < newPlayer.getDuration()) {
                newPlayer.seekTo(position);
            }
            newPlayer.start();
        });
        // Only the current player clears the fields and sends the completion notice.
        newPlayer.setOnCompletionListener(completed -> {
            if (inlinePlayer == newPlayer) {
                stopInline();
                channel.invokeMethod("inlineCompleted", null, null);
            }
        });
        newPlayer.setOnErrorListener((playerWithError, what, extra) -> {
            if (inlinePlayer == newPlayer) {
                stopInline();
                channel.invokeMethod("playbackFailed", null, null);
            }
            return true;
        });
        // Exceptions here or from prepareAsync reach the handler's catch, which stops everything
        // and replies with an error.
        newPlayer.setDataSource(mediaSource);
        newPlayer.prepareAsync();
    }

    private void stopInline() {
        // The field is cleared before release so callbacks for the released player fail their
        // identity checks.
        inlinePrepared = false;
        MediaPlayer active = inlinePlayer;
        inlinePlayer = null;
        // The player is released before its source is closed, so it no longer reads from the
        // source.
        if (active != null) active.release();
        MemoryMediaSource activeSource = inlineSource;
        if (activeSource != null) activeSource.close();
        inlineSource = null;
    }

    private void stopPlayback() {
        stopInline();
        Dialog activeDialog = dialog;
        // Cleared before dismiss so the dismiss listener's identity check fails and does not
        // re-enter.
        dialog = null;
        prepared = false;
        MediaController controls = playbackControls;
        if (controls != null) controls.hide();
        playbackControls = null;
        MediaPlayer activePlayer = player;
        player = null;
        if (activePlayer != null) activePlayer.release();
        MemoryMediaSource activeSource = source;
        if (activeSource != null) activeSource.close();
        source = null;
        // Dismissed last, after the player and source are gone.
        if (activeDialog != null) activeDialog.dismiss();
    }

    public void onPause() {
        // Read before stopRecording clears the field, so the notice goes out only if a recorder
        // existed.
        boolean wasRecording = recorder != null;
        stopRecording(false);
        stopPlayback();
        if (wasRecording) channel.invokeMethod("recordingCancelled", null, null);
    }

    public void close() {
        onPause();
        // Stops all media before detaching, so no later call reaches a torn-down bridge.
        channel.setMethodCallHandler(null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception such as InterruptedException leave a method
        // that does not declare it; the return type only allows callers to write throw.
        throw (T) thrown;
    }
}
