// Stand-in for flutter-webrtc's AnyThreadResult: a method-channel result answered on the main thread.
package com.cloudwebrtc.webrtc.utils;

import unnamed.MethodChannelResult;

public final class AnyThreadResult {
    private final MethodChannelResult result;

    public AnyThreadResult(MethodChannelResult result) {
        this.result = result;
    }

    public static void deliverSuccess(AnyThreadResult self, Object value) {
        self.result.success(value);
    }
}
