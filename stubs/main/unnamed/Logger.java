// Stand-in for RevenueCat's default log handler: LogHandlerHolder's, which hands on to android.util.Log.
package unnamed;

public final class Logger extends LogHandlerHolder {
}
