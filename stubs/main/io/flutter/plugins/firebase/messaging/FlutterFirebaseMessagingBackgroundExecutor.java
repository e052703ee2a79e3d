// Stand-in for the Firebase messaging plugin's background executor: hands a message intent to Dart and counts the latch down when Dart is done.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

public interface FlutterFirebaseMessagingBackgroundExecutor {
    void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch);
}
