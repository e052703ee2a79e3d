// Stand-in for RevenueCat's LogLevel: the levels named, least severe first.
package unnamed;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN
}
