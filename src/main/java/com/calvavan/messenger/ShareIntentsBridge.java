/*
 * Serves calls arriving on a method channel by launching system activities for dialing, texting,
 * calendar entries, maps, store links and text sharing, and by answering two asynchronous
 * requests: a contact pick and a single location fix. The host activity must forward
 * onActivityResult so the contact pick can be answered, and call close when done. Each
 * asynchronous request keeps its pending result in a field, only one of each may run, and the
 * field is cleared before answering so a late callback finds nothing to settle. Location requests
 * race a fix callback against a 15-second timer on the main-thread handler, and finishLocation is
 * the single place that settles them.
 */
package com.calvavan.messenger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import kotlin.Pair;

import unnamed.BinaryMessenger;
import unnamed.ListOfKt;
import unnamed.MapOfKt;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.MethodChannelResult;
import unnamed.StringTakeKt;

public final class ShareIntentsBridge {
    private final MethodChannel channel;
    private final Activity activity;
    private final Handler handler;
    /**
     * Result of the open contact picker, set by pickContact and consumed by onActivityResult or
     * close; while non-null, a further pickContact is refused as busy.
     */
    private MethodChannelResult pendingContact;
    /**
     * Result of the running location request; finishLocation and close read it and null it, so it
     * is answered at most once.
     */
    private MethodChannelResult pendingLocation;
    /**
     * Set for every location request, though registered only on the pre-R path, and kept so
     * finishLocation and close can unregister it.
     */
    private LocationListener locationListener;

    public ShareIntentsBridge(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        channel = new MethodChannel(messenger, "2r/share");
        // The handler uses the main looper so the location timer runs on the same thread as the
        // location callbacks, which are also delivered on the main thread.
        handler = new Handler(Looper.getMainLooper());
        channel.setMethodCallHandler(this::handle);
    }

    /**
     * Callbacks are removed first so the 15-second location fallback cannot fire after close, and
     * so is a location listener. Any pending result gets "cancelled" so its caller is not left waiting.
     */
    public final void close() {
        channel.setMethodCallHandler(null);
        handler.removeCallbacksAndMessages(null);
        if (locationListener != null) ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener); locationListener = null;
        if (pendingContact != null) pendingContact.error("cancelled", "Cancelled", null); pendingContact = null;
        if (pendingLocation != null) pendingLocation.error("cancelled", "Cancelled", null); pendingLocation = null;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code used by pickContact is handled, and only while a pick is pending,
        // so a stray or repeated result is ignored.
        if (requestCode != 5203 || pendingContact == null) return;
        // The pending field is cleared before any answer, so a new pickContact can start even if
        // the query below throws.
        MethodChannelResult result = pendingContact; pendingContact = null; Uri uri = data == null ? null : data.getData();
        // Cancelling the picker or returning no URI is a normal outcome answered with null, not an
        // error.
        if (resultCode != Activity.RESULT_OK || uri == null) { result.success(null); return; }
        // The cursor is closed by try-with-resources even when reading fails; a failed query is
        // answered as contact_unavailable.
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // Only the first row is read; a null name or number becomes an empty string before
            // being passed through take with limits of 120 and 32.
            if (c != null && c.moveToFirst()) { String name = c.getString(0), phone = c.getString(1); result.success(MapOfKt.mapOf(new Pair[]{new Pair("name", StringTakeKt.take(120, name == null ? "" : name)), new Pair("phone", StringTakeKt.take(32, phone == null ? "" : phone))})); }
            else result.success(null);
        } catch (Exception e) { result.error("contact_unavailable","Contact unavailable",null); }
    }

    private void handle(MethodCall call, MethodChannelResult result) {
        try { switch (call.method) {
            // The result is stored before launching the picker; if the launch throws, the catch
            // below clears it again so the picker is not left marked busy.
            case "pickContact": if (pendingContact != null) { result.error("busy", "Picker already open", null); return; } pendingContact = result; activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 5203); return;
            case "currentLocation": currentLocation(result); return;
            // The number must be 3 to 32 characters of digits, plus, space, parentheses or hyphen:
            // "12 34-56" passes, while "12a" or "1" throws and the catch answers
            // share_unavailable. The number is URI-encoded before the tel: URI is built.
            case "dial": { String phone=(String) call.argument("phone"); if (phone == null || !phone.matches("^[+0-9 ()-]{3,32}$")) throw new IllegalArgumentException("Failed requirement."); open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+Uri.encode(phone))), result); return; }
            // Uses the same phone check as dial; the message body goes through take with a limit
            // of 1000.
            case "sms": { String phone=(String) call.argument("phone"), body=(String) call.argument("text"); if (phone == null || !phone.matches("^[+0-9 ()-]{3,32}$")) throw new IllegalArgumentException("Failed requirement."); open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+Uri.encode(phone))).putExtra("sms_body",StringTakeKt.take(1000,body)), result); return; }
            // The event always lasts one hour: a start of 1000 ms gives an end of 3601000 ms. A
            // missing start throws and becomes share_unavailable, and the place extra is added
            // only when a place is given.
            case "addEvent": { long start=((Number) call.argument("start")).longValue(); Intent i=new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE,StringTakeKt.take(200,(String) call.argument("title"))).putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,start).putExtra(CalendarContract.EXTRA_EVENT_END_TIME,start+3600000L); String place=(String) call.argument("place"); if(place!=null) i.putExtra(CalendarContract.Events.EVENT_LOCATION,StringTakeKt.take(200,place)); open(i,result); return; }
            // Coordinates outside the latitude and longitude ranges are rejected, and so is NaN,
            // because it fails every comparison.
            case "openMap": { double lat=((Number) call.argument("lat")).doubleValue(), lng=((Number) call.argument("lng")).doubleValue(); if (!(-90<=lat&&lat<=90&&-180<=lng&&lng<=180)) throw new IllegalArgumentException("Failed requirement.");
              // The point is used both as the geo position and as the query: lat 10.5 and lng
              // -20.0 give geo:10.5,-20.0?q=10.5,-20.0.
              open(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+lat+","+lng+"?q="+lat+","+lng)), result); return; }
            // Only https links whose host is exactly play.google.com are opened; an http link or
            // any other host is rejected.
            case "openStoreUrl": { Uri uri=Uri.parse((String) call.argument("url")); if (!("https".equals(uri.getScheme())&&"play.google.com".equals(uri.getHost()))) throw new IllegalArgumentException("Failed requirement."); open(new Intent(Intent.ACTION_VIEW, uri), result); return; }
            case "shareText": open(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,StringTakeKt.take(1000,(String) call.argument("text"))), null), result); return;
            default: result.notImplemented();
        } }
        catch (Exception e) { if ("pickContact".equals(call.method)) pendingContact = null; result.error("share_unavailable", "Action unavailable", null); }
    }

    @SuppressWarnings("MissingPermission")
    private void currentLocation(MethodChannelResult result) {
        boolean fine = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough. The permission check runs before the busy check, so a
        // caller without permission gets a permission error even while another request is running.
        if (!fine && !coarse) { result.error("permission", "Location permission required", null); return; }
        if (pendingLocation != null) { result.error("busy", "Location already requested", null); return; }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // gps is tried first, but only with fine permission; otherwise, or when gps is off,
        // network is used if it is enabled. With coarse permission only and network off, the
        // answer is disabled.
        for (String candidate : ListOfKt.listOf(new String[]{"gps", "network"})) {
            if ("gps".equals(candidate) && !fine) continue;
            if (manager.isProviderEnabled(candidate)) { provider = candidate; break; }
        }
        if (provider == null) { result.error("disabled", "Location is turned off", null); return; }
        // Stored before the timer and the request start, so any of them can settle it through
        // finishLocation.
        pendingLocation = result;
        // If no fix arrives within 15 seconds, answer with the newest last-known location.
        Runnable fallback = () -> finishLocation(manager, bestLastLocation(manager));
        handler.postDelayed(fallback, 15000L);
        // On the pre-R path, the first fix cancels the timer and settles the request; the other
        // overrides do nothing.
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) { handler.removeCallbacks(fallback); finishLocation(manager, location); }

            @Override
            public void onProviderDisabled(String disabledProvider) {}

            @Override
            public void onProviderEnabled(String enabledProvider) {}

            @Override
            public void onStatusChanged(String changedProvider, int status, Bundle extras) {}
        };
        locationListener = listener;
        // On R and later a null fix falls back to the last known location at once; an answer that
        // comes after this request was settled (the platform waits up to 30 s) is dropped, so it
        // cannot settle a newer one. If the platform throws SecurityException, the fallback is
        // cancelled and the answer is "unavailable".
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.getCurrentLocation(provider, null, activity.getMainExecutor(), location -> {
                    if (pendingLocation != result) return;
                    handler.removeCallbacks(fallback);
                    if (location != null) finishLocation(manager, location); else fallback.run();
                });
            }
            else { manager.requestSingleUpdate(provider, listener, Looper.getMainLooper()); }
        } catch (SecurityException ignored) { handler.removeCallbacks(fallback); finishLocation(manager, null); }
    }

    /**
     * The 15-second fallback: answers with the newest last-known location.
     */
    public static void queryLastKnownLocation(ShareIntentsBridge bridge, LocationManager manager) {
        bridge.finishLocation(manager, bridge.bestLastLocation(manager));
    }

    /**
     * Returns the newest last-known fix across gps and network, compared by fix time, or null when
     * neither has one. A SecurityException for one provider, such as gps with coarse permission
     * only, skips just that provider.
     */
    private Location bestLastLocation(LocationManager manager) {
        Location best = null;
        for (String provider : ListOfKt.listOf(new String[]{"gps", "network"})) {
            try { Location l = manager.getLastKnownLocation(provider); if (l != null && (best == null || l.getTime() > best.getTime())) best = l; } catch (SecurityException ignored) {}
        }
        return best;
    }

    private void finishLocation(LocationManager manager, Location loc) {
        // Taking and clearing the pending result first makes this the single settle point: the
        // timer, the listener and the R callback may all call it, and only the first call answers.
        MethodChannelResult result = pendingLocation; if(result==null)return; pendingLocation=null;
        // Unregistering here keeps the listener from firing after the request is done.
        if(locationListener!=null)manager.removeUpdates(locationListener); locationListener=null;
        // A null location, from a failed request or from no last-known fix, is answered as
        // unavailable; otherwise the map carries lat, lng, and accuracy widened from float to
        // double.
        if(loc==null)result.error("unavailable","Location unavailable",null);
        else result.success(MapOfKt.mapOf(new Pair[]{new Pair("lat",loc.getLatitude()),new Pair("lng",loc.getLongitude()),new Pair("accuracy",(double)loc.getAccuracy())}));
    }

    private void open(Intent i, MethodChannelResult result) {
        // true means an activity was started. Any exception, such as no app handling the intent,
        // is answered with false rather than an error.
        try { activity.startActivity(i); result.success(true); }
        catch (Exception e) { result.success(false); }
    }
}
