// Stand-in for RevenueCat's current log handler (currentLogHandler): its default writes to Android's log.
package unnamed;

import android.util.Log;

public class LogHandlerHolder {
    public static LogHandlerHolder current = new Logger();

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e("[Purchases] - ERROR", message, throwable);
    }
}
