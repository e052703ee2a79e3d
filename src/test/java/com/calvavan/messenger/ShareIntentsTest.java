/*
 * Drives the share channel on a set-up MainActivity. It covers picking a contact through a
 * DeviceProvider under the contacts authority, and getting the current location with its
 * permission, provider-enabled and freshness checks. It also covers launching dial, SMS, calendar,
 * map, store and share intents whose arguments are validated first. Bad arguments are answered
 * with share_unavailable and launch nothing. Launches are read one at a time through started.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;

import host.Dart;
import host.DeviceProvider;

@RunWith(RobolectricTestRunner.class)
public class ShareIntentsTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Dart dart = new Dart(activity);

    private Dart.Reply call(String method, Object args) {
        return dart.call("2r/share", method, args);
    }

    @Test
    public void pickContactGivesNameAndPhoneNullOnCancelAndBusyWhileOpen() {
        // Registers one phone data row holding a display name and, in data1, the number.
        Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts")
                .put("content://com.android.contacts/data/7", "display_name", "Ada", "data1", "+44 20 7946 0000");
        Dart.Reply pick = dart.send("2r/share", "pickContact", null);
        // While the first contact pick is open, a second one is answered busy.
        assertEquals("busy", call("pickContact", null).code);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is aimed at the phone data URI, so the result points at a phone row.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, started.intent.getData());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        // Read without await, because handling the result has already answered the reply.
        assertEquals(Map.of("name", "Ada", "phone", "+44 20 7946 0000"), pick.value);

        pick = dart.send("2r/share", "pickContact", null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled contact pick is a success with a null value.
        assertEquals("success null", pick.toString());
    }

    @Test
    public void currentLocationAnswersPermissionDisabledFixOrNewestLastKnown() {
        // Without fine location permission the reply is permission.
        assertEquals("permission", call("currentLocation", null).code);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled("gps", false);
        locations.setProviderEnabled("network", false);
        // With both the gps and network providers off the reply is disabled.
        assertEquals("disabled", call("currentLocation", null).code);

        locations.setProviderEnabled("gps", true);
        // Fixes older than ten seconds, so the platform waits for a new one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        locations.setLastKnownLocation("gps", fix("gps", 1, 2, 1000));
        locations.setLastKnownLocation("network", fix("network", 3, 4, 2000));
        // The request stays open for the first 14 seconds. At 15 seconds it gives up waiting and
        // answers with the newest last-known fix, the network one at time 2000 rather than gps at
        // 1000.
        Dart.Reply reply = dart.send("2r/share", "currentLocation", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("(no answer)", reply.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Map.of("lat", 3.0, "lng", 4.0, "accuracy", 5.0), reply.value);

        // The clock moves again so the stored fixes are old. A newly simulated gps fix then
        // answers the pending request.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        reply = dart.send("2r/share", "currentLocation", null);
        locations.simulateLocation(fix("gps", 51.5, -0.1, 3000));
        assertEquals(Map.of("lat", 51.5, "lng", -0.1, "accuracy", 5.0), Dart.await(reply).value);
    }

    /**
     * Builds a fix with its accuracy fixed at 5 and its time in milliseconds as given.
     */
    private static Location fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(time);
        return location;
    }

    @Test
    public void intentsCheckTheirArguments() {
        // Digits, spaces, a plus sign and parentheses are accepted, and the number is URI-encoded
        // into the tel: data.
        assertEquals(true, call("dial", Map.of("phone", "+1 (555) 010")).value);
        assertEquals(Uri.parse("tel:" + Uri.encode("+1 (555) 010")), started().getData());
        assertEquals(true, call("sms", Map.of("phone", "555-0100", "text", "hi")).value);
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("hi", sms.getStringExtra("sms_body"));
        // A number containing words is refused, and so is a two-digit SMS number.
        assertEquals("share_unavailable", call("dial", Map.of("phone", "555 call me")).code);
        assertEquals("share_unavailable", call("sms", Map.of("phone", "12")).code);

        // With no end given the event lasts one hour: 1000 + 3,600,000 = 3,601,000 ms.
        assertEquals(true, call("addEvent", Map.of("start", 1000, "title", "Tea", "place", "Home")).value);
        Intent event = started();
        assertEquals(3601000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Home", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));

        // The boundary values -90 and 180 are accepted, and the integer latitude is written as a
        // double in the geo: URI.
        assertEquals(true, call("openMap", Map.of("lat", -90, "lng", 180.0)).value);
        assertEquals("geo:-90.0,180.0?q=-90.0,180.0", started().getDataString());
        // A latitude or longitude just outside its range is refused.
        assertEquals("share_unavailable", call("openMap", Map.of("lat", 91, "lng", 0)).code);
        assertEquals("share_unavailable", call("openMap", Map.of("lat", 0, "lng", -181)).code);

        // Only an https URL on the store host is opened. Plain http and a host that only begins
        // with the store host are refused.
        assertEquals(true, call("openStoreUrl", Map.of("url", "https://play.google.com/store")).value);
        assertEquals("https://play.google.com/store", started().getDataString());
        for (String url : new String[]{"http://play.google.com/store", "https://play.google.com.evil.test/"}) {
            assertEquals("share_unavailable", call("openStoreUrl", Map.of("url", url)).code);
        }

        assertEquals(true, call("shareText", Map.of("text", "hello")).value);
        // The started intent wraps the send intent in EXTRA_INTENT, and the text is found there.
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("hello", shared.getStringExtra(Intent.EXTRA_TEXT));
        // Each call launched exactly one activity, so none remain.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
