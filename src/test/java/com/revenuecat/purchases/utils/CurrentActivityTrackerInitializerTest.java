/*
 * Checks under Robolectric that the current-activity tracker, set up through the installed
 * manifest providers, reports MainActivity once the activity is built and set up, and stops
 * reporting that instance after it is paused, stopped and destroyed.
 */
package com.revenuecat.purchases.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.calvavan.messenger.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import host.ManifestProviders;
import unnamed.CurrentActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class CurrentActivityTrackerInitializerTest {
    /** The start-up provider runs the initializer on the application; the tracker then follows MainActivity. */
    @Test
    public void trackerFollowsMainActivityFromStartUp() throws Exception {
        // The providers are installed first so the initializer has run before the activity's
        // lifecycle begins.
        ManifestProviders.install();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), CurrentActivityTracker.INSTANCE.getCurrentActivity());

        controller.pause().stop().destroy();
        assertNotSame(controller.get(), CurrentActivityTracker.INSTANCE.getCurrentActivity());
    }
}
