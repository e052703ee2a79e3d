// Stand-in for Flutter's BinaryMessenger: routes calls between the Dart side (the host) and the
// channels' handlers, objects passed as they are.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodCallHandler> handlers = new HashMap<>();
    /** Calls the app sent to Dart, in order, for the host to read. */
    public final List<Invocation> invocations = new ArrayList<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        synchronized (handlers) {
            if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
        }
    }

    /** Dart calls a channel; an unregistered channel answers not implemented, as Flutter does. */
    public void send(String channel, MethodCall call, MethodChannelResult result) {
        MethodCallHandler handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler == null) result.notImplemented(); else handler.onMethodCall(call, result);
    }

    void invoke(String channel, MethodCall call, MethodChannelResult callback) {
        synchronized (invocations) {
            invocations.add(new Invocation(channel, call, callback));
        }
    }

    public static final class Invocation {
        public final String channel;
        public final MethodCall call;
        public final MethodChannelResult callback;

        Invocation(String channel, MethodCall call, MethodChannelResult callback) {
            this.channel = channel;
            this.call = call;
            this.callback = callback;
        }
    }
}
