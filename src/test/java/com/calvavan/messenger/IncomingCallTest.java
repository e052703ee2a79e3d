/*
 * Checks IncomingCallActivity launched with a caller name. Its layout, the content view's first
 * child, holds the caller at index 0 and the answer and decline buttons at 2 and 3. The
 * companion's current points at the shown screen until it is destroyed. Answer opens MainActivity
 * with the answer action. Decline is stored for MainActivity to take once through the call-alert
 * channel. The screen also closes on the ring timeout or when a CallActivityRunnable runs against
 * it.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import host.Dart;
import unnamed.CallActivityRunnable;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private ActivityController<IncomingCallActivity> controller;
    private IncomingCallActivity screen;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(IncomingCallActivity.class, new Intent().putExtra("name", "Ada")).setup();
        screen = controller.get();
    }

    @Test
    public void showsTheCallerAndAnswerOpensTheAppToAnswer() {
        // current points at this screen while it is shown and is cleared when it is destroyed.
        assertSame(screen, IncomingCallActivity.Companion.getCurrent());
        assertEquals("Ada", view(0).getText().toString());
        assertEquals("Answer", view(2).getText().toString());
        view(2).performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), answer.getComponent().getClassName());
        // Answer starts MainActivity with the answer action and finishes the screen.
        assertEquals("com.calvavan.messenger.ANSWER_CALL", answer.getAction());
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertNull(IncomingCallActivity.Companion.getCurrent());
    }

    @Test
    public void declineIsTakenOnceAndOnlyWhileFresh() {
        assertEquals("Decline", view(3).getText().toString());
        view(3).performClick();
        assertTrue(screen.isFinishing());
        // A separate MainActivity reads the decline through the call-alert channel.
        Dart dart = new Dart(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(true, dart.call("2r/call-alert", "takeDecline", null).value);
        assertEquals(false, dart.call("2r/call-alert", "takeDecline", null).value);
        // A declined_at time written 90 seconds in the past into the 2r_call_actions preferences
        // also gives false.
        screen.getSharedPreferences("2r_call_actions", Context.MODE_PRIVATE).edit()
                .putLong("declined_at", System.currentTimeMillis() - 90_000).apply();
        assertEquals(false, dart.call("2r/call-alert", "takeDecline", null).value);
    }

    @Test
    public void unansweredScreenGivesUpAfterTheRingTimeout() {
        // Not finished after 54 seconds but finished after 55, so the ring timeout falls between
        // the two.
        ShadowLooper.idleMainLooper(54, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ringingStoppedElsewhereClosesTheScreen() {
        // Running the runnable against the current screen finishes it.
        new CallActivityRunnable(IncomingCallActivity.Companion.getCurrent(), 1).run();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // With no screen shown there is nothing to close.
        new CallActivityRunnable(IncomingCallActivity.Companion.getCurrent(), 1).run();
    }

    /**
     * Returns the child at index of the content view's first child. Buttons are TextViews too, so
     * this reads both labels and buttons.
     */
    private TextView view(int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
