// Stand-in for RevenueCat's holder of the current log handler.
package unnamed;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return (Logger) LogHandlerHolder.current;
    }
}
