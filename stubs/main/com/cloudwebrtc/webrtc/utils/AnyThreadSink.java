// Stand-in for flutter-webrtc's AnyThreadSink: an event sink fed on the main thread.
package com.cloudwebrtc.webrtc.utils;

public final class AnyThreadSink {
    private final Sink sink;

    public AnyThreadSink(Sink sink) {
        this.sink = sink;
    }

    public static void deliverEvent(AnyThreadSink self, Object event) {
        self.sink.success(event);
    }

    /** Flutter's EventChannel.EventSink as far as it is fed here. */
    public interface Sink {
        void success(Object event);
    }
}
