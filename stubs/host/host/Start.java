// Stand-in for the Dart side and the device around the app: launches MainActivity under Robolectric
// (the Android host here) with the AndroidKeyStore stand-in, the messenger API's stand-in, the media
// and microphone stand-in and the contacts and documents providers, reads JSON lines on standard input
// and prints JSON lines: each call's answer, then what the device shows that changed (notifications,
// activities started, screens opened and closed, FLAG_SECURE, calls the app sent to Dart, answers of
// calls that were left pending). The user's part is played by lines too: permissions granted, the
// location, picks, presses. With -Dhost.debuggable=true the app runs as a debuggable build.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvavan.messenger.MainActivity;
import com.calvavan.messenger.TwoRMessagingService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BinaryMessenger;

public final class Start {
    /** The bearer token that the API stand-in accepts. */
    public static final String TOKEN = "host-token";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = DeviceMedia.class)
    public static final class Session {
        private ActivityController<MainActivity> controller;
        private boolean mainInFront;
        /** The app's screen in front of MainActivity, opened by a full-screen intent or the app. */
        private ActivityController<Activity> screen;
        private DeviceProvider contacts;
        private DeviceProvider documents;
        private int picks;
        /** The picker that the app started for a result, and the call waiting for it. */
        private ShadowActivity.IntentForResult picker;
        private Dart.Reply pickerReply;
        private final List<Pending> pending = new ArrayList<>();
        private Dart dart;
        private ApiServer api;
        private final Map<String, StatusBarNotification> shown = new HashMap<>();
        private boolean secure;
        private int sentToDart;
        private final Map<String, ServiceController<?>> services = new HashMap<>();
        private int startId;

        @Test
        public void run() throws Exception {
            AndroidKeyStoreProvider.install();
            DeviceMedia.install();
            api = new ApiServer(TOKEN);
            try {
                ManifestProviders.install();
                contacts = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
                documents = Robolectric.setupContentProvider(DeviceProvider.class, "host.documents");
                if (Boolean.getBoolean("host.debuggable")) RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
                controller = Robolectric.buildActivity(MainActivity.class).setup();
                mainInFront = true;
                dart = new Dart(controller.get());
                print(new JSONObject().put("ready", true).put("api", api.baseUrl()).put("token", TOKEN));
                changes();
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isBlank()) continue;
                    try {
                        handle(new JSONObject(line));
                    } catch (Exception e) {
                        print(new JSONObject().put("invalid", String.valueOf(e.getMessage())));
                    }
                    changes();
                }
            } finally {
                api.close();
            }
        }

        private void handle(JSONObject line) throws Exception {
            if (line.has("channel")) {
                String channel = line.getString("channel"), method = line.optString("method");
                Dart.Reply reply = dart.send(channel, method, fromJson(line.opt("args")));
                // Waits for the answer, but not while a picker that the call opened waits for the user.
                Dart.await(reply, () -> pickerOpened(reply));
                if (reply.done) print(answer(new JSONObject(), reply));
                else {
                    pending.add(new Pending(channel, method, reply));
                    print(new JSONObject().put("pending", true));
                }
            } else if (line.has("push")) {
                JSONObject data = line.getJSONObject("push");
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    intent.putExtra(key, String.valueOf(data.get(key)));
                }
                // The service gets one start and is destroyed once it calls stopSelf or after 10
                // seconds, whichever comes first. A device would leave running a service that has
                // not stopped itself.
                ServiceController<TwoRMessagingService> service = Robolectric.buildService(TwoRMessagingService.class, intent).create().startCommand(0, 1);
                long deadline = System.currentTimeMillis() + 10_000;
                while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) idle(5);
                service.destroy();
            } else if (line.has("pending")) {
                api.queue(toMap(line.getJSONObject("pending")));
                print(new JSONObject().put("queued", true));
            } else if (line.has("intent")) {
                JSONObject spec = line.getJSONObject("intent");
                Intent intent = new Intent(controller.get(), MainActivity.class).setAction(spec.optString("action", null));
                JSONObject extras = spec.optJSONObject("extras");
                if (extras != null) intent.putExtras(bundle(extras));
                controller.newIntent(intent);
            } else if (line.has("advance")) {
                // From one main-looper task to the next, so that background work a task starts is done
                // at its time, as on a device.
                long end = SystemClock.uptimeMillis() + line.getLong("advance");
                ShadowLooper looper = shadowOf(Looper.getMainLooper());
                for (Duration next; !(next = looper.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end; ) {
                    looper.idleFor(Duration.ofMillis(Math.max(0, next.toMillis() - SystemClock.uptimeMillis())));
                    idle(50);
                }
                looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()));
                idle(50);
            } else if (line.has("lifecycle")) {
                mainInFront = !"pause".equals(line.getString("lifecycle"));
                // Only onPause and onResume run here. A device moving the activity out of view
                // would also call onStop, and onRestart and onStart on its return.
                if (mainInFront) controller.resume(); else controller.pause();
            } else if (line.has("grant")) {
                JSONArray permissions = line.getJSONArray("grant");
                for (int i = 0; i < permissions.length(); i++) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions.getString(i));
            } else if (line.has("location")) {
                locate(line.getJSONObject("location"));
            } else if (line.has("picked")) {
                pick(line.opt("picked"));
            } else if (line.has("press")) {
                String press = line.getString("press");
                TextView button = textViews(front().getWindow().getDecorView(), new ArrayList<>()).stream()
                        .filter(view -> press.equals(view.getText().toString())).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no button " + press));
                // Clicks the first shown TextView whose text matches exactly, through performClick
                // with no touch events, where a device user's tap goes through touch handling
                // first.
                button.performClick();
            } else if (line.has("fixture")) {
                File fixture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "development-session.json");
                Files.write(fixture.toPath(), line.getString("fixture").getBytes(StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("unknown line");
            }
        }

        private static JSONObject answer(JSONObject out, Dart.Reply reply) throws Exception {
            if (reply.notImplemented) return out.put("notImplemented", true);
            if (reply.code != null) return out.put("error", new JSONObject().put("code", reply.code)
                    .put("message", toJson(reply.message)).put("details", toJson(reply.details)));
            return out.put("reply", toJson(reply.value));
        }

        /** Takes the picker that the app started for a result while reply waits. */
        private boolean pickerOpened(Dart.Reply reply) {
            ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
            if (started == null) return false;
            picker = started;
            pickerReply = reply;
            return true;
        }

        /** The user's pick: a contact, documents, or null for backing out. */
        private void pick(Object picked) throws Exception {
            if (picker == null) throw new IllegalStateException("no picker is open");
            Intent request = picker.intent;
            picker = null;
            Intent data = new Intent();
            if (picked == JSONObject.NULL) {
                data = null;
            } else if (Intent.ACTION_PICK.equals(request.getAction())) {
                JSONObject contact = (JSONObject) picked;
                data.setData(contacts.put("content://com.android.contacts/data/" + ++picks,
                        "display_name", contact.optString("name", null), "data1", contact.optString("phone", null)));
            } else {
                JSONArray files = picked instanceof JSONArray ? (JSONArray) picked
                        : ((JSONObject) picked).has("documents") ? ((JSONObject) picked).getJSONArray("documents") : new JSONArray().put(picked);
                ClipData clip = null;
                for (int i = 0; i < files.length(); i++) {
                    JSONObject file = files.getJSONObject(i);
                    Uri uri = documents.put("content://host.documents/" + ++picks, "_display_name", file.optString("name", null),
                            "mime", file.optString("mime", null), "bytes", fromJson(file.opt("bytes")));
                    if (clip == null) clip = ClipData.newRawUri("", uri); else clip.addItem(new ClipData.Item(uri));
                }
                if (files.length() == 1) data.setData(clip.getItemAt(0).getUri()); else data.setClipData(clip);
            }
            // MainActivity was never paused for the picker. On a device it leaves the front while
            // the picker is shown and gets the result just before resuming.
            shadowOf(controller.get()).receiveResult(request, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            if (pickerReply != null) Dart.await(pickerReply);
            pickerReply = null;
        }

        /** Turns the location providers on with this fix. */
        private static void locate(JSONObject spec) throws Exception {
            ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Both providers get the same fix, stamped with the current time, where a device
                // reports each provider's own fixes with differing accuracy and times.
                locations.setProviderEnabled(provider, true);
                Location fix = new Location(provider);
                fix.setLatitude(spec.getDouble("lat"));
                fix.setLongitude(spec.getDouble("lng"));
                if (spec.has("accuracy")) fix.setAccuracy((float) spec.getDouble("accuracy"));
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                locations.simulateLocation(fix);
            }
        }

        private Activity front() {
            return screen != null ? screen.get() : controller.get();
        }

        /** The shown texts and buttons under view, in order. */
        private static List<TextView> textViews(View view, List<TextView> out) {
            if (view instanceof TextView && view.isShown()) out.add((TextView) view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), out);
            }
            return out;
        }

        /** Opens one of the app's screens from its intent, as the device does, and prints what it shows. */
        @SuppressWarnings("unchecked")
        private void open(Intent intent) throws Exception {
            screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            JSONArray shown = new JSONArray();
            for (TextView view : textViews(screen.get().getWindow().getDecorView(), new ArrayList<>())) shown.put(view.getText().toString());
            print(new JSONObject().put("screen", new JSONObject().put("activity", intent.getComponent().getClassName()).put("texts", shown)));
        }

        /** Delivers an intent that the app started for one of its own activities. */
        private void deliver(Intent started) throws Exception {
            ComponentName component = started.getComponent();
            // Intents for other apps or with no component are only printed, never started, where a
            // device would open the target app.
            if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) return;
            if (component.getClassName().equals(MainActivity.class.getName())) {
                // MainActivity is single-top: the intent reaches onNewIntent, and it comes to the front.
                controller.newIntent(started);
                if (!mainInFront) controller.resume();
                mainInFront = true;
            } else if (screen == null) {
                open(started);
            }
        }

        /** Lets background threads finish their part, then runs what they posted to the main looper. */
        private static void idle(long millis) throws InterruptedException {
            Thread.sleep(millis);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void changes() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            runServices(app);
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName component = started.getComponent();
                print(new JSONObject().put("activity", new JSONObject().put("action", toJson(started.getAction()))
                        .put("data", toJson(started.getDataString()))
                        .put("component", component == null ? JSONObject.NULL : component.getClassName())
                        .put("extras", extras(started.getExtras()))));
                deliver(started);
                runServices(app);
            }
            if (screen != null && screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                print(new JSONObject().put("closed", screen.get().getClass().getName()));
                screen = null;
            }
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            Map<String, StatusBarNotification> now = new HashMap<>();
            for (StatusBarNotification n : manager.getActiveNotifications()) now.put(n.getTag() + "/" + n.getId(), n);
            for (Map.Entry<String, StatusBarNotification> entry : now.entrySet()) {
                StatusBarNotification old = shown.get(entry.getKey());
                if (old == null || old.getNotification() != entry.getValue().getNotification()) {
                    print(new JSONObject().put("notification", describe(entry.getValue())));
                    // A full-screen intent opens its screen while MainActivity is not in front, as on a locked phone.
                    Notification notification = entry.getValue().getNotification();
                    if (notification.fullScreenIntent != null && !mainInFront && screen == null) open(shadowOf(notification.fullScreenIntent).getSavedIntent());
                }
            }
            for (Map.Entry<String, StatusBarNotification> entry : shown.entrySet()) {
                if (!now.containsKey(entry.getKey())) print(new JSONObject().put("cancelled", new JSONObject()
                        .put("id", entry.getValue().getId()).put("tag", toJson(entry.getValue().getTag()))));
            }
            shown.clear();
            shown.putAll(now);
            boolean flag = (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
            if (flag != secure) print(new JSONObject().put("flagSecure", flag));
            secure = flag;
            BinaryMessenger messenger = dart.messenger;
            synchronized (messenger.invocations) {
                for (; sentToDart < messenger.invocations.size(); sentToDart++) {
                    BinaryMessenger.Invocation call = messenger.invocations.get(sentToDart);
                    print(new JSONObject().put("toDart", new JSONObject().put("channel", call.channel)
                            .put("method", call.call.method).put("args", toJson(call.call.arguments))));
                }
            }
            for (Iterator<Pending> waiting = pending.iterator(); waiting.hasNext(); ) {
                Pending call = waiting.next();
                if (!call.reply.done) continue;
                waiting.remove();
                print(answer(new JSONObject().put("channel", call.channel).put("method", call.method), call.reply));
            }
        }

        /** Starts and stops the services that the app asked for, as the device does. */
        @SuppressWarnings("unchecked")
        private void runServices(Application app) throws Exception {
            for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
                ServiceController<?> service = services.remove(stopped.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                String name = started.getComponent().getClassName();
                ServiceController<?> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService((Class<Service>) Class.forName(name), started).create();
                    services.put(name, service);
                }
                // Every start is given flags 0 and a new startId, so redelivery or retry flags
                // that a device can pass never occur here.
                service.withIntent(started).startCommand(0, ++startId);
            }
            idle(50);
        }

        private static JSONObject describe(StatusBarNotification n) throws Exception {
            Notification notification = n.getNotification();
            Bundle extras = notification.extras;
            return new JSONObject().put("id", n.getId()).put("tag", toJson(n.getTag()))
                    .put("channel", toJson(notification.getChannelId()))
                    .put("title", toJson(extras.getCharSequence(Notification.EXTRA_TITLE)))
                    .put("text", toJson(extras.getCharSequence(Notification.EXTRA_TEXT)))
                    .put("fullScreen", notification.fullScreenIntent != null);
        }

        private static Object extras(Bundle extras) throws Exception {
            if (extras == null) return JSONObject.NULL;
            JSONObject out = new JSONObject();
            for (String key : extras.keySet()) out.put(key, toJson(extras.get(key)));
            return out;
        }

        private static Bundle bundle(JSONObject json) throws Exception {
            Bundle out = new Bundle();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer) out.putInt(key, (Integer) value);
                else if (value instanceof Long) out.putLong(key, (Long) value);
                else if (value instanceof Boolean) out.putBoolean(key, (Boolean) value);
                else out.putString(key, String.valueOf(value));
            }
            return out;
        }

        /** A call that was not answered when it was made. */
        private record Pending(String channel, String method, Dart.Reply reply) {
        }

        private void print(JSONObject line) {
            System.out.println(line);
            System.out.flush();
        }
    }

    /** JSON as the channels take it: Integer (Long when larger), List, Map, {"$bytes": base64} as byte[]. */
    static Object fromJson(Object value) throws Exception {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.length() == 1 && object.has("$bytes")) return Base64.decode(object.getString("$bytes"), Base64.NO_WRAP);
            return toMap(object);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value;
    }

    static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    static Object toJson(Object value) throws Exception {
        if (value == null) return JSONObject.NULL;
        if (value instanceof byte[]) return new JSONObject().put("$bytes", Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        if (value instanceof CharSequence) return value.toString();
        if (value instanceof Map) {
            JSONObject out = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            return out;
        }
        if (value instanceof Iterable) {
            JSONArray out = new JSONArray();
            for (Object item : (Iterable<?>) value) out.put(toJson(item));
            return out;
        }
        if (value instanceof Number || value instanceof Boolean) return value;
        return value.toString();
    }
}
