// Stand-in for the default configuration object that ConfigDefaults names.
package unnamed;

public final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();
}
