// Stand-in for the Dart side and the device around the app: launches MainActivity under Robolectric
// (the Android host here) with the AndroidKeyStore stand-in and the messenger API's stand-in, reads
// JSON lines on standard input and prints JSON lines: each call's answer, then what the device shows
// that changed (notifications, activities started, FLAG_SECURE, calls the app sent to Dart).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.view.WindowManager;

import com.calvavan.messenger.MainActivity;
import com.calvavan.messenger.TwoRMessagingService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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
    public static final class Session {
        private ActivityController<MainActivity> controller;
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
            api = new ApiServer(TOKEN);
            try {
                ManifestProviders.install();
                controller = Robolectric.buildActivity(MainActivity.class).setup();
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
                Dart.Reply reply = dart.call(line.getString("channel"), line.optString("method"), fromJson(line.opt("args")));
                JSONObject out = new JSONObject();
                if (!reply.done) out.put("pending", true);
                else if (reply.notImplemented) out.put("notImplemented", true);
                else if (reply.code != null) out.put("error", new JSONObject().put("code", reply.code)
                        .put("message", toJson(reply.message)).put("details", toJson(reply.details)));
                else out.put("reply", toJson(reply.value));
                print(out);
            } else if (line.has("push")) {
                JSONObject data = line.getJSONObject("push");
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    intent.putExtra(key, String.valueOf(data.get(key)));
                }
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
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(line.getLong("advance")));
                idle(50);
            } else if (line.has("lifecycle")) {
                if ("pause".equals(line.getString("lifecycle"))) controller.pause(); else controller.resume();
            } else {
                throw new IllegalArgumentException("unknown line");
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
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            Map<String, StatusBarNotification> now = new HashMap<>();
            for (StatusBarNotification n : manager.getActiveNotifications()) now.put(n.getTag() + "/" + n.getId(), n);
            for (Map.Entry<String, StatusBarNotification> entry : now.entrySet()) {
                StatusBarNotification old = shown.get(entry.getKey());
                if (old == null || old.getNotification() != entry.getValue().getNotification()) print(new JSONObject().put("notification", describe(entry.getValue())));
            }
            for (Map.Entry<String, StatusBarNotification> entry : shown.entrySet()) {
                if (!now.containsKey(entry.getKey())) print(new JSONObject().put("cancelled", new JSONObject()
                        .put("id", entry.getValue().getId()).put("tag", toJson(entry.getValue().getTag()))));
            }
            shown.clear();
            shown.putAll(now);
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName component = started.getComponent();
                print(new JSONObject().put("activity", new JSONObject().put("action", toJson(started.getAction()))
                        .put("data", toJson(started.getDataString()))
                        .put("component", component == null ? JSONObject.NULL : component.getClassName())
                        .put("extras", extras(started.getExtras()))));
            }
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
