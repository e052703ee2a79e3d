/*
 * Verifies that FLAG_SECURE is set on MainActivity's window at start and that the
 * screen-protection channel's setEnabled switches it. A non-boolean argument is rejected with
 * invalid_preference, and the flag is left as it was.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class ScreenProtectionTest {
    @Test
    public void flagSecureIsOnAtStartAndFollowsDart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity);
        assertTrue(secure(activity));

        assertEquals("success null", dart.call("2r/screen-protection", "setEnabled", false).toString());
        assertFalse(secure(activity));
        assertEquals("success null", dart.call("2r/screen-protection", "setEnabled", true).toString());
        assertTrue(secure(activity));
        // A string argument is refused, and the flag keeps its previous value.
        assertEquals("invalid_preference", dart.call("2r/screen-protection", "setEnabled", "no").code);
        assertTrue(secure(activity));
    }

    /**
     * True while FLAG_SECURE is set in the window's layout attributes.
     */
    private static boolean secure(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
