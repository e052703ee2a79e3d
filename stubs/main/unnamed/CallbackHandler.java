// Stand-in for the R8 lambda class that PluginHub registers on the sensitive-content and platform-views
// channels; kind picks the lambda.
package unnamed;

public final class CallbackHandler implements MethodCallHandler {
    public CallbackHandler(Object hub, int kind) {
    }

    /** The hub sets no handler behind these channels, so every call answers not implemented. */
    @Override
    public void onMethodCall(MethodCall call, MethodChannelResult result) {
        result.notImplemented();
    }
}
