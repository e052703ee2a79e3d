/*
 * Exposes the shared DefaultConfig instance as a constant for any implementer.
 */
package unnamed;

public interface ConfigDefaults {
    public static final DefaultConfig DEFAULT = DefaultConfig.INSTANCE;
}
