// Stand-in for the Firebase messaging plugin's background service: its executor of Dart background callbacks, set once it starts.
package io.flutter.plugins.firebase.messaging;

public final class FlutterFirebaseMessagingBackgroundService {
    public static FlutterFirebaseMessagingBackgroundExecutor flutterBackgroundExecutor;

    private FlutterFirebaseMessagingBackgroundService() {
    }
}
