// Stand-in for RevenueCat's current log handler (currentLogHandler): its default writes to Android's log.
package unnamed;

import android.util.Log;

public class LogHandlerHolder {
    public static LogHandlerHolder current = new LogHandlerHolder();

    public void error(String message, Throwable throwable) {
        Log.e("[Purchases] - ERROR", message, throwable);
    }
}
