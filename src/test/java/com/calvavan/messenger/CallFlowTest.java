/*
 * Before each test the main activity is set up and paused, and the background connection store is
 * enabled against a local ApiServer queued with one call event. A TwoRMessagingService started
 * with a call push is then idled until it stops itself. The ringing notification posted under tag
 * call, id 0, then supplies the intent that opens IncomingCallActivity through its full-screen
 * intent. Each test ends the ring a different way: answer, decline or timeout. Each then checks
 * that the notification is gone and the screen is finishing.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import com.calvavan.messenger.BackgroundConnectionService.Store;

import host.ApiServer;
import host.Dart;

/** An incoming call from a push rings until it is answered, declined or timed out. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notes = shadowOf(app.getSystemService(NotificationManager.class));
    /**
     * Built with the same token string that enable registers below.
     */
    private final ApiServer api = new ApiServer("t0ken");
    private ActivityController<MainActivity> main;
    private ActivityController<IncomingCallActivity> screen;

    @Before
    public void ring() {
        // Pausing leaves the app in the background when the push arrives.
        main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        Store.INSTANCE.enable(app, api.baseUrl(), "t0ken", "en", false);
        api.queue(Map.of("id", "1", "kind", "call", "name", "Ada", "person", "p1"));
        // The push names the call type and carries the current time in milliseconds as a string.
        Intent push = new Intent().putExtra("type", "call").putExtra("at", String.valueOf(System.currentTimeMillis()));
        ServiceController<TwoRMessagingService> service = Robolectric.buildService(TwoRMessagingService.class, push).create().startCommand(0, 1);
        // Idles the main looper until the service stops itself, capped at 20 seconds of wall time
        // so a stuck fetch leads to the assertNotNull below failing instead of a hang.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle();
        Notification ringing = notes.getNotification("call", 0);
        assertNotNull(ringing);
        // Launches the screen with the intent saved in the notification's full-screen
        // PendingIntent, as the platform would open it.
        screen = Robolectric.buildActivity(IncomingCallActivity.class, shadowOf(ringing.fullScreenIntent).getSavedIntent()).setup();
    }

    @After
    public void close() {
        // Shuts the local server down after every test.
        api.close();
    }

    @Test
    public void answeredFromTheScreen() {
        Intent answer = clickAndNextActivity("Answer");
        // The answer intent goes to the paused main activity, which is then resumed so it can take
        // the answer.
        main.newIntent(answer).resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notes.getNotification("call", 0));
        assertTrue(screen.get().isFinishing());
        // takeAnswer being true shows the answer from the screen reached the main activity.
        assertEquals(true, new Dart(main.get()).call("2r/call-alert", "takeAnswer", null).value);
    }

    @Test
    public void declinedFromTheScreen() {
        clickAndNextActivity("Decline");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notes.getNotification("call", 0));
        assertTrue(screen.get().isFinishing());
        main.resume();
        // The decline made on the screen is waiting for the main activity to take.
        assertEquals(true, new Dart(main.get()).call("2r/call-alert", "takeDecline", null).value);
    }

    @Test
    public void timedOutIntoAMissedCall() {
        // Sixty seconds of idling passes the ring timeout. The missed-call notification's id is
        // the hash code of the caller's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(notes.getNotification("call", 0));
        assertNotNull(notes.getNotification("missed", "Ada".hashCode()));
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Looks among the children of the content view's first child for buttons whose text equals
     * word and clicks them. It returns the next activity the screen started, or null if none.
     */
    private Intent clickAndNextActivity(String word) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && word.equals(((Button) root.getChildAt(i)).getText().toString())) root.getChildAt(i).performClick();
        }
        return shadowOf(screen.get()).getNextStartedActivity();
    }
}
