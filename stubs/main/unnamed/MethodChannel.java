// Stand-in for Flutter's MethodChannel: registers its handler on the messenger under its name.
package unnamed;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Objects pass as they are, so the codec changes nothing; handlers run on the messenger's thread (no task queue). */
    public MethodChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this(messenger, name);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Calls Dart: the host records the call; Dart's answer, if any, goes to callback. */
    public void invokeMethod(String method, Object arguments, MethodChannelResult callback) {
        messenger.invoke(name, new MethodCall(method, arguments), callback);
    }
}
