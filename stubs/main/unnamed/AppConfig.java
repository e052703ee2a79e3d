// Stand-in for RevenueCat's AppConfig as JsonMessageCodec reads it: the app's version and its store.
package unnamed;

public final class AppConfig {
    public String appVersion;
    public Store store;

    public enum Store {
        AMAZON
    }
}
