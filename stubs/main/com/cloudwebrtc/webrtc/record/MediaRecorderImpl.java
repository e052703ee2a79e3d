// Stand-in for flutter-webrtc's MediaRecorderImpl: the end of stopping a recording, which calls its completion.
package com.cloudwebrtc.webrtc.record;

public final class MediaRecorderImpl {
    public static void finishStop(MediaRecorderImpl self, Runnable onFinished) {
        onFinished.run();
    }
}
