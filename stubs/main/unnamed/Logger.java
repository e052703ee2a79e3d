// Stand-in for RevenueCat's default log handler: hands on to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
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
