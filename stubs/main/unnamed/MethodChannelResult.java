// Stand-in for Flutter's MethodChannel.Result: the one answer to a call from Dart.
package unnamed;

public interface MethodChannelResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
