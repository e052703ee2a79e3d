// Stand-in for RevenueCat's log configuration: the least severe level that is logged.
package unnamed;

public final class LogConfig {
    public static LogLevel level = LogLevel.INFO;

    private LogConfig() {
    }

    public static LogLevel getLogLevel() {
        return level;
    }
}
