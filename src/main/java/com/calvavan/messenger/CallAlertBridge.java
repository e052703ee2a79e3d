/*
 * Plays the call and message alerts and handles the screen during calls, driven by method names on
 * the "2r/call-alert" channel. _init_$lambda$0 maps each name to a private routine and answers
 * once; any exception stops all sound and returns a "sound_unavailable" error. Ringing, ringback
 * and vibration share the player, ringbackTone and vibrating fields, and ring and ringback both
 * call stop first, so only one of them runs at a time. The chime has its own player, which is
 * released when it completes. inCall holds the screen-on flag, foreground service and proximity
 * wake lock for the length of a call, and close undoes all of it.
 */
package com.calvavan.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.WindowManager;

import java.io.IOException;

import kotlin.ResultKt;

import unnamed.BinaryMessenger;
import unnamed.CloseableKt;
import unnamed.Equality;
import unnamed.MediaCompletionListener;
import unnamed.MethodCall;
import unnamed.MethodCallHandlerWrapper;
import unnamed.MethodChannel;
import unnamed.MethodChannelResult;

public final class CallAlertBridge {
    private final Activity activity;
    private final MethodChannel channel;
    /**
     * Player for the message chime, kept apart from the ringing player, so stop never cuts a chime
     * short and a chime never ends a ring.
     */
    private MediaPlayer chime;
    /**
     * Whether the last inCall was active, so the service is stopped only on a change from active
     * to inactive.
     */
    private boolean callActive;
    private ToneGenerator ringbackTone;
    /**
     * Set only when vibrate actually started a waveform, so stop cancels the vibrator only for
     * vibration this class began.
     */
    private boolean vibrating;
    private MediaPlayer player;
    /**
     * Proximity wake lock used during earpiece voice calls; null when none is held.
     */
    private PowerManager.WakeLock proximity;

    public CallAlertBridge(Activity activity, BinaryMessenger messenger) {
        activity.getClass();
        messenger.getClass();
        this.activity = activity;
        this.channel = new MethodChannel(messenger, "2r/call-alert");
        channel.setMethodCallHandler(new MethodCallHandlerWrapper(this, 5));
    }

    /**
     * Matches the method name by String hash first and then by equals, since distinct names can
     * share a hash; a name with no match falls to notImplemented. Each handled branch answers the
     * result exactly once and returns.
     */
    private static final void _init_$lambda$0(CallAlertBridge bridge, MethodCall call, MethodChannelResult result) {
        call.getClass();
        result.getClass();
        try {
            String method = call.method;
            // Both take branches answer true unless the stored time is 90 s or older; a stored 0
            // makes the age the whole epoch time, so it reads as stale.
            boolean fresh = true;
            switch (method.hashCode()) {
                case -1638424795:
                    if (!method.equals("takeAnswer")) {
                        break;
                    } else {
                        // An answer request only counts if it is less than 90 seconds old.
                        long age = System.currentTimeMillis() - MainActivity.Companion.getAnswerRequestedAt();
                        if (age >= 90000) {
                            fresh = false;
                        }
                        // The request is cleared after reading, so it is used only once: a take 30
                        // s after the request answers true, and a second take answers false.
                        MainActivity.Companion.setAnswerRequestedAt(0L);
                        result.success(Boolean.valueOf(fresh));
                        return;
                    }
                case -1237133545:
                    if (!method.equals("ringback")) {
                        break;
                    } else {
                        bridge.ringback();
                        result.success(null);
                        return;
                    }
                case -1185226461:
                    if (!method.equals("inCall")) {
                        break;
                    } else {
                        // Only an argument equal to Boolean.TRUE counts; a missing or null
                        // argument reads as false.
                        bridge.inCall(Equality.areEqual(call.argument("active"), Boolean.TRUE), Equality.areEqual(call.argument("video"), Boolean.TRUE), Equality.areEqual(call.argument("speaker"), Boolean.TRUE));
                        result.success(null);
                        return;
                    }
                case -1156779921:
                    if (!method.equals("takeDecline")) {
                        break;
                    } else {
                        SharedPreferences sharedPreferences = bridge.activity.getSharedPreferences("2r_call_actions", Context.MODE_PRIVATE);
                        long age = System.currentTimeMillis() - sharedPreferences.getLong("declined_at", 0L);
                        if (age >= 90000) {
                            fresh = false;
                        }
                        // The stamp is removed after reading, so a repeated take answers false.
                        sharedPreferences.edit().remove("declined_at").apply();
                        result.success(Boolean.valueOf(fresh));
                        return;
                    }
                case 3540994:
                    if (!method.equals("stop")) {
                        break;
                    } else {
                        bridge.stop();
                        result.success(null);
                        return;
                    }
                case 94631228:
                    if (!method.equals("chime")) {
                        break;
                    } else {
                        bridge.playChime();
                        result.success(null);
                        return;
                    }
                case 109757538:
                    if (!method.equals("start")) {
                        break;
                    } else {
                        bridge.ring();
                        result.success(null);
                        return;
                    }
                case 1634264116:
                    if (!method.equals("callUiDone")) {
                        break;
                    } else {
                        // These window calls exist only from API 27, so older versions go straight
                        // to stopping the ring.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            bridge.activity.setShowWhenLocked(false);
                            bridge.activity.setTurnScreenOn(false);
                        }
                        BackgroundConnectionService.Alerts.INSTANCE.stopRinging(bridge.activity);
                        result.success(null);
                        return;
                    }
            }
            result.notImplemented();
        } catch (Exception e) {
            // Stopping here also releases a looping player whose setup failed, since loop stores
            // it before preparing.
            bridge.stop();
            result.error("sound_unavailable", "Sound unavailable", null);
        }
    }

    public static void onMethodCall(CallAlertBridge bridge, MethodCall call, MethodChannelResult result) {
        _init_$lambda$0(bridge, call, result);
    }

    /**
     * May be null; ring and playChime then act as in silent mode.
     */
    private final AudioManager audio() {
        return this.activity.getSystemService(AudioManager.class);
    }

    public static void onChimeCompleted(CallAlertBridge bridge, MediaPlayer player) {
        playChime$lambda$1$1(bridge, player);
    }

    private final void inCall(boolean active, boolean video, boolean speaker) {
        if (active) {
            // Starts the foreground service on every active update, passing the video flag
            // through.
            CallForegroundService.Companion.start(this.activity, video);
        }
        if (!active && this.callActive) {
            // Stopped only when a call that was active ends, so repeated inactive updates do
            // nothing here.
            CallForegroundService.Companion.stop(this.activity);
        }
        this.callActive = active;
        Activity activity = this.activity;
        if (active) {
            // The screen is kept on only while a call is active.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The proximity lock is only used for voice calls on the earpiece.
        boolean useProximity = active && !video && !speaker;
        // A lock is created only when none exists, so repeated earpiece updates keep the first
        // one.
        if (useProximity && this.proximity == null) {
            PowerManager powerManager = this.activity.getSystemService(PowerManager.class);
            if (powerManager == null || !powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                // With no proximity support the call goes on without a lock and proximity stays
                // null.
                return;
            }
            // The screen turns off while the phone is at the ear.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "2r:call-proximity");
            try {
                // The 7,200,000 ms timeout lets the lock go after two hours even if the call never
                // reports its end; a failure to acquire is ignored.
                wakeLock.acquire(7200000L);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            // Stored even if acquire failed; the release path checks isHeld before releasing.
            this.proximity = wakeLock;
        } else if (!useProximity) {
            PowerManager.WakeLock wakeLock2 = this.proximity;
            if (wakeLock2 != null && wakeLock2.isHeld()) {
                try {
                    // Waits until nothing is near the sensor before the screen comes back on.
                    wakeLock2.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
            this.proximity = null;
        }
    }

    /**
     * Plays the "call" sound on a loop. IOException from the resource or prepare() reaches the
     * caller; the player is stored first, so the caller's stop() releases it then.
     */
    private final MediaPlayer loop(int usage, float volume) throws IOException {
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.player = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        int soundId = Sounds.INSTANCE.raw(this.activity, "call");
        AssetFileDescriptor open = this.activity.getResources().openRawResourceFd(soundId);
        try {
            mediaPlayer.setDataSource(open.getFileDescriptor(), open.getStartOffset(), open.getLength());
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(open, th);
            }
        }
        // MediaPlayer lets the caller close the descriptor once setDataSource returns, so it is
        // closed before prepare.
        CloseableKt.closeFinally(open, null);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.prepare();
        mediaPlayer.start();
        return mediaPlayer;
    }

    private final void playChime() throws IOException {
        AudioManager audio = audio();
        Integer ringerMode = audio != null ? Integer.valueOf(audio.getRingerMode()) : null;
        // Vibrate mode: one 120 ms pulse at default amplitude. Normal mode: the sound plays.
        // Silent mode or no AudioManager does nothing.
        if (ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_VIBRATE) {
            Vibrator vibrator = vibrator();
            if (vibrator != null) {
                Vibrator localVibrator = vibrator.hasVibrator() ? vibrator : null;
                if (localVibrator != null) {
                    localVibrator.vibrate(VibrationEffect.createOneShot(120L, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }
        } else if (ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_NORMAL) {
            // A chime still playing is released, so a new message restarts the sound instead of
            // overlapping it.
            MediaPlayer old = chime;
            if (old != null) {
                old.release();
            }
            MediaPlayer player = new MediaPlayer();
            // Stored at once, so a player whose preparing fails is released by the next chime or
            // close.
            chime = player;
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            int soundId = Sounds.INSTANCE.raw(this.activity, "message");
            AssetFileDescriptor open = this.activity.getResources().openRawResourceFd(soundId);
            try {
                player.setDataSource(open.getFileDescriptor(), open.getStartOffset(), open.getLength());
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(open, th);
                }
            }
            open.close();
            player.setOnCompletionListener(new MediaCompletionListener(this, 0));
            player.prepare();
            player.start();
        }
    }

    /**
     * Releases a finished chime player and clears the field only if it still points at that
     * player, since a newer chime may already have replaced it.
     */
    private static final void playChime$lambda$1$1(CallAlertBridge bridge, MediaPlayer player) {
        player.release();
        if (bridge.chime == player) {
            bridge.chime = null;
        }
    }

    /**
     * Normal mode loops the ringtone at full volume 1.0 and vibrates; vibrate mode only vibrates;
     * silent mode or no AudioManager does nothing beyond the stop.
     */
    private final void ring() throws IOException {
        // Ends any earlier ring or ringback first, so two never run together.
        stop();
        AudioManager audio = audio();
        Integer ringerMode = audio != null ? Integer.valueOf(audio.getRingerMode()) : null;
        if (ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_NORMAL) {
            player = loop(AudioAttributes.USAGE_NOTIFICATION_RINGTONE, 1.0f);
            vibrate();
        } else if (ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate();
        }
    }

    /**
     * The tone plays until stop is called; stop first ends any ring or earlier tone.
     */
    private final void ringback() {
        stop();
        // The voice-call stream, at volume 80 of 100.
        ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
        generator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        ringbackTone = generator;
    }

    /**
     * Timings alternate off and on: 0 ms off, 700 ms on, 900 ms off. Repeat index 0 loops the
     * pattern until cancel. With no vibrator nothing starts and vibrating stays false.
     */
    private final void vibrate() {
        Vibrator vibrator = vibrator();
        if (vibrator != null && vibrator.hasVibrator()) {
            long[] timingsArray = new long[]{0, 700, 900};
            vibrator.vibrate(VibrationEffect.createWaveform(timingsArray, 0));
            vibrating = true;
        }
    }

    /**
     * API 31 and later reach the default vibrator through VibratorManager; earlier versions use
     * the legacy vibrator service, and get null if it is absent or of another type.
     */
    private final Vibrator vibrator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager manager = this.activity.getSystemService(VibratorManager.class);
            if (manager != null) {
                return manager.getDefaultVibrator();
            }
            return null;
        }
        Object service = this.activity.getSystemService("vibrator");
        return service instanceof Vibrator ? (Vibrator) service : null;
    }

    /**
     * inCall(false, ...) runs first to clear the screen-on flag, release the proximity lock and
     * stop the call service if a call was active. stop then ends ringing, and the chime is
     * released separately because stop leaves it alone.
     */
    public final void close() {
        inCall(false, false, false);
        stop();
        MediaPlayer localChime = chime;
        if (localChime != null) {
            localChime.release();
        }
        chime = null;
        channel.setMethodCallHandler(null);
    }

    /**
     * Each resource is stopped with errors ignored, so a player that never finished preparing,
     * whose stop throws, still gets released. The fields are nulled afterwards, so a second call
     * finds nothing to do.
     */
    public final void stop() {
        MediaPlayer current = player;
        if (current != null) {
            try {
                current.stop();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            current.release();
        }
        this.player = null;
        ToneGenerator tone = ringbackTone;
        if (tone != null) {
            try {
                tone.stopTone();
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
            tone.release();
        }
        this.ringbackTone = null;
        // The vibrator is cancelled only if this class started the vibration.
        if (vibrating) {
            try {
                Vibrator vibrator = vibrator();
                if (vibrator != null) {
                    vibrator.cancel();
                }
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }
            vibrating = false;
        }
    }
}
