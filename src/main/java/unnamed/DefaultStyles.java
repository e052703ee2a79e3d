/*
 * Holds one shared StyleSet whose five slots all use StyleEntry.DEFAULT.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final StyleSet defaults;

    static {
        StyleEntry entry = StyleEntry.DEFAULT;
        defaults = new StyleSet(entry, entry, entry, entry, entry);
    }
}
