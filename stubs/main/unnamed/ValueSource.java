// Stand-in for a library holder of a current value.
package unnamed;

public final class ValueSource {
    public volatile Object current;
}
