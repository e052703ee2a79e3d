package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import com.calvavan.messenger.BackgroundConnectionService.Alerts;
import com.calvavan.messenger.BackgroundConnectionService.Store;

import host.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notes = shadowOf(manager);
    private final ApiServer api = new ApiServer("s3cret");

    {
        // The sandbox keeps statics between test classes, and others leave MainActivity resumed.
        MainActivity.Companion.setVisible(false);
        Store.INSTANCE.enable(app, api.baseUrl(), "s3cret", "de", true);
    }

    @After
    public void close() {
        api.close();
    }

    private void queue(String id, String kind, String name, String person) {
        Map<String, Object> item = new HashMap<>(Map.of("id", id, "kind", kind, "name", name, "person", person));
        if (kind.equals("call")) item.put("photo", 7);
        api.queue(item);
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) LockSupport.parkNanos(5_000_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void push(String... data) {
        Intent intent = new Intent();
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        ServiceController<TwoRMessagingService> push = Robolectric.buildService(TwoRMessagingService.class, intent).create().startCommand(0, 1);
        await(() -> shadowOf(push.get()).isStoppedBySelf());
    }

    private String title(String tag, String id) {
        Notification n = notes.getNotification(tag, id.hashCode());
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void pushesAlertWithTheLatestItem() {
        queue("1", "message", "Ann", "p1");
        queue("2", "message", "Bob", "p2");
        queue("3", "call", "Cy", "p3");
        push("type", "message");
        assertEquals("Bob", title("message", "p2"));
        assertNull(title("message", "p1"));

        push("type", "call", "at", "1000");
        assertNull(notes.getNotification("call", 0));
        push("type", "call", "at", String.valueOf(System.currentTimeMillis()));
        Intent screen = shadowOf(notes.getNotification("call", 0).fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("Cy p3 7", screen.getStringExtra("name") + " " + screen.getStringExtra("person") + " " + screen.getIntExtra("photo", 0));

        queue("4", "call_end", "Dee", "p3");
        push("type", "call_end");
        assertNull(notes.getNotification("call", 0));
        assertEquals("Dee", title("missed", "Dee"));

        push("type", "announcement", "id", "9", "title", "News", "body", "Hello");
        assertEquals("News", notes.getNotification("announcement", 9).extras.getString(Notification.EXTRA_TITLE));
        push("type", "support", "at", "5000");
        assertEquals(5000, notes.getNotification("support_push", 0).when);

        MainActivity.Companion.setVisible(true);
        manager.cancelAll();
        push("type", "message");
        push("type", "support");
        assertEquals(0, notes.size());
    }

    @Test
    public void callEndedLeavesAMissedCallOnlyWhileRingingAndResumingClearsMessages() {
        Alerts.INSTANCE.callEnded(app, "Eve");
        Alerts.INSTANCE.message(app, null, "p1");
        assertEquals("New message", title("message", "p1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, notes.size());
    }

    @Test
    public void pollAlertsEachNewPendingItemOnceWhileHidden() {
        ServiceController<BackgroundConnectionService> service = Robolectric.buildService(BackgroundConnectionService.class).create().startCommand(0, 1);
        await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        queue("1", "message", "Ann", "p1");
        poll();
        assertEquals("Ann", title("message", "p1"));

        manager.cancel("message", "p1".hashCode());
        MainActivity.Companion.setVisible(true);
        queue("2", "message", "Bob", "p2");
        poll();
        MainActivity.Companion.setVisible(false);
        queue("3", "call_end", "Cy", "p3");
        queue("4", "call", "Dee", "p4");
        poll();
        assertNull(title("message", "p1"));
        assertNull(title("message", "p2"));
        assertEquals("Dee", notes.getNotification("call", 0).extras.getString(Notification.EXTRA_TITLE));

        Store.INSTANCE.disable(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgroundConnectionService.POLL_MILLIS));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** Lets the timer fire and waits for the answer that the request posts back. */
    private static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgroundConnectionService.POLL_MILLIS));
        await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
    }
}
