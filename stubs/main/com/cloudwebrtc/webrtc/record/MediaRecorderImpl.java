// Stand-in for flutter-webrtc's MediaRecorderImpl: a is the end of stopping a recording, which calls its completion.
package com.cloudwebrtc.webrtc.record;

public final class MediaRecorderImpl {
    public static void a(MediaRecorderImpl self, Runnable onFinished) {
        onFinished.run();
    }
}
