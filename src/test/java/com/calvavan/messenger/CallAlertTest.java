/*
 * Checks the call-alert channel, which plays the ring, ringback and message chime, vibrates by
 * ringer mode, runs the in-call foreground service and window flags, and hands out one-time answer
 * requests. setUp clears the static answer timestamp and records every MediaPlayer the code
 * creates. It also gives every media source a 500 ms duration and maps each raw-resource
 * descriptor to its offset so data sources can be compared. Tests drive the channel through call,
 * which fails unless the reply succeeded. They then read the shadows of the players, vibrator,
 * power manager and window.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.VibratorManager;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class CallAlertTest {
    /**
     * Every MediaPlayer created during the test, in creation order. A size that stays the same
     * after a start proves no new sound was played.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Dart dart;
    private AudioManager audio;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        // The answer request lives in a static on the companion and outlives a single test, so it
        // is reset before each one.
        MainActivity.Companion.setAnswerRequestedAt(0);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // MediaInfo(500, 0) gives a 500 ms duration with no preparation delay. That is why the
        // chime test sees the player finish after one second of idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A raw resource is told by its place in the resource apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = new Dart(activity);
        audio = activity.getSystemService(AudioManager.class);
        // The default vibrator is shadowed so its pattern, repeat index and cancelled state can be
        // read.
        vibrator = shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator());
    }

    @Test
    public void startFollowsTheRingerModeAndStopEndsIt() throws IOException {
        // Selects the call ring whose raw resource is compared with the player's source below.
        dart.call("2r/sounds", "select", Map.of("kind", "call", "id", "aurora"));
        call("start", null);
        MediaPlayer ring = players.get(0);
        // Two DataSources compare equal here because the descriptor transform in setUp reduces
        // each one to its offset within the resource apk.
        assertEquals(source(R.raw.twor_ring_aurora), shadowOf(ring).getDataSource());
        assertTrue(ring.isLooping() && ring.isPlaying());
        // The pattern waits 0 ms, vibrates 700 ms and pauses 900 ms. Repeat index 0 loops it from
        // the start until it is cancelled.
        assertArrayEquals(new long[]{0, 700, 900}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        call("stop", null);
        // State END means the ring player was released, not just paused.
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(vibrator.isCancelled());

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        call("start", null);
        // The count stays at one because in vibrate mode start creates no player and only
        // vibrates.
        assertEquals(1, players.size());
        assertTrue(vibrator.isVibrating());
        call("stop", null);

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        call("start", null);
        assertEquals(1, players.size());
        // In silent mode start neither creates a player nor vibrates.
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void ringbackPlaysAndPauseStopsTheRing() {
        call("ringback", null);
        // Ringback goes through ToneGenerator instead of MediaPlayer, so the check is on the type
        // of the first tone played.
        assertEquals(23, ShadowToneGenerator.getPlayedTones().get(0).type());
        call("start", null);
        // Pausing the activity, with no stop call, is enough to release the ring and cancel the
        // vibration.
        controller.pause();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void chimePulsesInVibrateModeAndPlaysTheMessageToneInNormalMode() throws IOException {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        call("chime", null);
        // In vibrate mode a chime is one 120 ms pulse, and no player is created.
        assertEquals(120, vibrator.getMilliseconds());
        assertTrue(players.isEmpty());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        call("chime", null);
        MediaPlayer chime = players.get(0);
        assertEquals(source(R.raw.twor_message), shadowOf(chime).getDataSource());
        assertTrue(chime.isPlaying());
        // One second of idling passes the 500 ms duration set in setUp, so the chime completes and
        // its player ends without a stop call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(State.END, shadowOf(chime).getState());
    }

    @Test
    public void inCallRunsTheServiceKeepsTheScreenOnAndHoldsProximityOnlyOnTheEarpiece() {
        // Marks this wake-lock level as supported before going in call. The null check right after
        // then shows a video call takes no wake lock even when one is available.
        shadowOf(activity.getSystemService(PowerManager.class)).setIsWakeLockLevelSupported(32, true);
        // A video call starts the call service with the video extra set and keeps the screen on.
        call("inCall", Map.of("active", true, "video", true));
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(CallForegroundService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("video", false));
        assertTrue(keptOn());
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // A voice call with no speaker key is on the earpiece, and it acquires the proximity wake
        // lock.
        call("inCall", Map.of("active", true));
        PowerManager.WakeLock proximity = ShadowPowerManager.getLatestWakeLock();
        assertTrue(proximity.isHeld());
        // Switching to the speaker releases that same lock object instead of creating another.
        call("inCall", Map.of("active", true, "speaker", true));
        assertFalse(proximity.isHeld());

        // Ending the call stops the service and clears keep-screen-on.
        call("inCall", Map.of("active", false));
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(CallForegroundService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(keptOn());
    }

    @Test
    public void callServiceIsForegroundWithAnOngoingNotificationBackToTheApp() {
        // The video extra reaches onStartCommand, with flags 0 and start id 1.
        CallForegroundService service = Robolectric.buildService(CallForegroundService.class,
                new Intent().putExtra("video", true)).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A video call's foreground type combines the phone-call, microphone and camera types.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA, service.getForegroundServiceType());
    }

    @Test
    public void answerIntentShowsOverTheLockScreenAndTakeAnswerCountsOnce() {
        // With no answer requested since setUp, takeAnswer is false.
        assertEquals(false, call("takeAnswer", null));
        // Delivering the answer action to the running activity turns on show-when-locked and
        // turn-screen-on, and records an answer request.
        controller.newIntent(new Intent("com.calvavan.messenger.ANSWER_CALL"));
        assertTrue(shadowOf(activity).getShowWhenLocked() && shadowOf(activity).getTurnScreenOn());
        assertEquals(true, call("takeAnswer", null));
        // Taking the request consumes it, so the second take is false.
        assertEquals(false, call("takeAnswer", null));
        // A request stamped 90 seconds in the past is refused as well.
        MainActivity.Companion.setAnswerRequestedAt(System.currentTimeMillis() - 90_000);
        assertEquals(false, call("takeAnswer", null));
    }

    @Test
    public void incomingCallIntentShowsOverTheLockScreenUntilCallUiDone() {
        // This activity is launched with the incoming-call action from the start, rather than
        // receiving it later through newIntent.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.calvavan.messenger.INCOMING_CALL")).setup().get();
        dart = new Dart(activity);
        assertTrue(shadowOf(activity).getShowWhenLocked() && shadowOf(activity).getTurnScreenOn());
        // An incoming-call launch raises the lock-screen flags but does not count as an answer.
        assertEquals(false, call("takeAnswer", null));
        // callUiDone clears both lock-screen flags again.
        call("callUiDone", null);
        assertFalse(shadowOf(activity).getShowWhenLocked() || shadowOf(activity).getTurnScreenOn());
    }

    /**
     * Sends one call-alert message and fails with the reply's text unless it is done, has no error
     * code and was implemented. It returns the reply value.
     */
    private Object call(String method, Object arguments) {
        Dart.Reply reply = dart.call("2r/call-alert", method, arguments);
        assertTrue(reply.toString(), reply.done && reply.code == null && !reply.notImplemented);
        return reply.value;
    }

    /**
     * Builds the DataSource a player should hold for a raw resource, from that resource's own
     * descriptor, offset and length. The try-with-resources block closes the descriptor afterward.
     */
    private DataSource source(int raw) throws IOException {
        try (AssetFileDescriptor fd = activity.getResources().openRawResourceFd(raw)) {
            return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    /**
     * True while FLAG_KEEP_SCREEN_ON is set in the window's layout attributes.
     */
    private boolean keptOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
