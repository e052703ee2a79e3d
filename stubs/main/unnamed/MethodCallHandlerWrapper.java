// Stand-in for the R8 class that wraps an app lambda as a MethodCallHandler; kind picks the lambda.
package unnamed;

import com.calvavan.messenger.CallAlertBridge;

public final class MethodCallHandlerWrapper implements MethodCallHandler {
    private final Object target;
    private final int kind;

    public MethodCallHandlerWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannelResult result) {
        if (kind == 5) CallAlertBridge.onMethodCall((CallAlertBridge) target, call, result);
        else result.notImplemented();
    }
}
