// Stand-in for a Flutter plugin's main-thread result wrapper: each answer reaches the wrapped result on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ReplyResult implements MethodChannelResult {
    public final MethodChannelResult delegate;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReplyResult(MethodChannelResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object result) {
        handler.post(new DispatchRunnable(19, this, result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(() -> delegate.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        handler.post(delegate::notImplemented);
    }
}
