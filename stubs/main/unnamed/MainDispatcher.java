// Stand-in for kotlinx.coroutines' main dispatcher: runs blocks on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainDispatcher implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable block) {
        handler.post(block);
    }
}
