// Stand-in for Flutter's MethodChannel.MethodCallHandler: what a channel hands each call from Dart.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodChannelResult result);
}
