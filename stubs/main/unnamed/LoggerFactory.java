// Stand-in for RevenueCat's holder of the current log handler.
package unnamed;

public final class LoggerFactory {
    private static final Logger logger = new Logger();

    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return logger;
    }
}
