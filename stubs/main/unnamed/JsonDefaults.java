// Stand-in for RevenueCat's shared Json configuration for requests; set when the library is configured.
package unnamed;

public final class JsonDefaults {
    public static volatile Json INSTANCE;

    private JsonDefaults() {
    }
}
