// Stand-in for a library log handler: one call per Android log level.
package unnamed;

public interface LogHandler {
    void logVerbose(String tag, String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarn(String tag, String message);
}
