// Stand-in for the Dart side of the app: sends method calls to the channels over the engine's
// messenger and waits, running the main looper, for the answer.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import io.flutter.embedding.android.FlutterActivity;

import unnamed.BinaryMessenger;
import unnamed.MethodCall;
import unnamed.MethodChannelResult;

public final class Dart {
    /** How long call() waits, in real time, for work that other threads answer. */
    private static final long WAIT_MILLIS = 20_000;

    public final BinaryMessenger messenger;

    public Dart(FlutterActivity activity) {
        this.messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** Sends a call and runs the main looper once; the answer may come later. */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        messenger.send(channel, new MethodCall(method, arguments), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Sends a call and runs the main looper until it is answered or the wait runs out. */
    public Reply call(String channel, String method, Object arguments) {
        return await(send(channel, method, arguments));
    }

    public static Reply await(Reply reply) {
        return await(reply, () -> false);
    }

    /** Waits as await(reply) does, but stops early once stop answers true. */
    public static Reply await(Reply reply, BooleanSupplier stop) {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (!reply.done && !stop.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!reply.done) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return reply;
    }

    /** One answer from a channel: a success value, an error, or not implemented. */
    public static final class Reply implements MethodChannelResult {
        public volatile boolean done;
        public volatile boolean notImplemented;
        public volatile Object value;
        public volatile String code;
        public volatile String message;
        public volatile Object details;

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            message = errorMessage;
            details = errorDetails;
            done = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done = true;
        }

        @Override
        public String toString() {
            if (!done) return "(no answer)";
            if (notImplemented) return "not implemented";
            return code != null ? "error " + code + ": " + message : "success " + value;
        }
    }
}
