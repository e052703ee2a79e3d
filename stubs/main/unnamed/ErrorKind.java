// Stand-in for RevenueCat's LogIntent: the kinds of log message PluginHub names.
package unnamed;

public enum ErrorKind {
    GOOGLE_ERROR,
    WARNING
}
