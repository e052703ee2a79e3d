// Stand-in for flutter-webrtc's AnyThreadResult: a method-channel result answered on the main thread; b is its posted success.
package com.cloudwebrtc.webrtc.utils;

import unnamed.MethodChannelResult;

public final class AnyThreadResult {
    private final MethodChannelResult result;

    public AnyThreadResult(MethodChannelResult result) {
        this.result = result;
    }

    public static void b(AnyThreadResult self, Object value) {
        self.result.success(value);
    }
}
