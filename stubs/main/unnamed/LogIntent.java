// Stand-in for RevenueCat's LogIntent: the intents named.
package unnamed;

public enum LogIntent {
    GOOGLE_WARNING
}
