/*
 * Drives the connection channel on a set-up MainActivity. It covers enabling and disabling the
 * background connection service, posting notifications, reporting the manufacturer and network
 * type, opening battery, autostart and call-screen settings, and measuring and clearing the media
 * cache. Each check that expects a launch reads it through started, which pops the next activity
 * the activity started, so each launch is consumed once.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class ConnectionChannelTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Dart dart = new Dart(activity);

    private Dart.Reply call(String method, Object args) {
        return dart.call("2r/connection", method, args);
    }

    /**
     * Returns the action of the next started activity, or null when nothing further was launched.
     */
    private String started() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getAction();
    }

    @Test
    public void enableStartsTheServiceUntilDisabled() {
        // An http API address with a token and language is accepted, and the background service
        // starts.
        assertEquals(true, call("enable", Map.of("api", "http://127.0.0.1:9", "token", "t", "language", "fr")).value);
        assertEquals(BackgroundConnectionService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(true, call("enabled", null).value);
        // The language message updates the value held by the store, which is read straight back
        // from it.
        call("language", "de");
        assertEquals("de", BackgroundConnectionService.Store.INSTANCE.language(activity));

        // With poll set to false, enable still answers true but the service is stopped instead of
        // started.
        assertEquals(true, call("enable", Map.of("api", "https://api", "token", "t", "poll", false)).value);
        assertEquals(BackgroundConnectionService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // A missing token, or a scheme other than http or https, gives invalid.
        assertEquals("invalid", call("enable", Map.of("api", "https://api")).code);
        assertEquals("invalid", call("enable", Map.of("api", "ftp://api", "token", "t")).code);

        // disable turns the enabled state off and stops the service again.
        call("disable", null);
        assertEquals(false, call("enabled", null).value);
        assertEquals(BackgroundConnectionService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notifyPostsMessagesAndMissedCalls() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // A message notification uses tag message with the hash code of the person id as its id,
        // and the name as its title.
        assertEquals(true, call("notify", Map.of("kind", "message", "name", "Ann", "person", "p1")).value);
        assertEquals("Ann", shadowOf(manager).getNotification("message", "p1".hashCode()).extras.getString("android.title"));
        // A missed call with no name gets a fixed title under id 0.
        assertEquals(true, call("notify", Map.of("kind", "missed")).value);
        assertEquals("Missed call", shadowOf(manager).getNotification("missed", 0).extras.getString("android.title"));
        assertEquals(true, call("notify", Map.of("kind", "other", "name", "Bo")).value);
        // Kind other posts nothing, so only the two notifications above exist.
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void deviceFacts() {
        ShadowBuild.setManufacturer("Acme");
        // The manufacturer is reported in lower case.
        assertEquals("acme", call("manufacturer", null).value);

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
        // Cellular transport without the not-roaming capability is reported as roaming.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals("roaming", call("networkType", null).value);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        assertEquals("mobile", call("networkType", null).value);
        // With both transports present, wifi wins over cellular.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals("wifi", call("networkType", null).value);
        // With no capabilities for the active network the type is none.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        assertEquals("none", call("networkType", null).value);
    }

    @Test
    public void settingsScreens() {
        PowerManager power = activity.getSystemService(PowerManager.class);
        // Not exempt at first, so the request answers false and opens the system's
        // ignore-battery-optimizations screen.
        assertEquals(false, call("batteryExempt", null).value);
        assertEquals(false, call("requestBatteryExempt", null).value);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started());
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        assertEquals(true, call("batteryExempt", null).value);
        // Once exempt, the request answers true and launches nothing.
        assertEquals(true, call("requestBatteryExempt", null).value);
        assertNull(started());

        // No vendor screen resolves: the app's details open, and the answer is false.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only this details intent, keyed by the package: URI, is registered to resolve, so it is
        // the one launch that can succeed while activities are checked.
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:" + activity.getPackageName())), details);
        assertEquals(false, call("openAutostart", null).value);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started());

        ShadowSettings.setCanDrawOverlays(true);
        // The full-screen permission reads false while the overlay permission is granted.
        assertEquals(Map.of("fullScreen", false, "overlay", true), call("callScreenAllowed", null).value);
        // Turning the activity check off lets the next launch succeed without a registered
        // resolver.
        shadowOf(activity.getApplication()).checkActivities(false);
        call("requestCallScreen", null);
        // Requesting the call screen opens the full-screen-intent management screen.
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, started());
    }

    @Test
    public void mediaCacheIsCountedAndEmptied() throws Exception {
        // The media cache spans the 2r-attachments directory under no-backup files and the app
        // cache directory.
        File attachments = new File(activity.getNoBackupFilesDir(), "2r-attachments");
        new File(attachments, "a").mkdirs();
        Files.write(new File(attachments, "a/one").toPath(), new byte[3]);
        Files.write(new File(activity.getCacheDir(), "two").toPath(), new byte[5]);
        // 3 bytes in a nested file plus 5 bytes in the cache gives 8, so subdirectories are
        // counted.
        assertEquals(8L, call("mediaCacheSize", null).value);
        call("clearMediaCache", null);
        assertEquals(0L, call("mediaCacheSize", null).value);
        // Clearing empties both locations but leaves the directories themselves in place.
        assertEquals(true, attachments.isDirectory() && activity.getCacheDir().isDirectory());
    }
}
