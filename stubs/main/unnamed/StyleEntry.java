// Stand-in for one style of the set DefaultStyles builds; DEFAULT is the default style.
package unnamed;

public final class StyleEntry {
    public static final StyleEntry DEFAULT = new StyleEntry();
}
