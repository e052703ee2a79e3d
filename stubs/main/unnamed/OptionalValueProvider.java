// Stand-in for Firebase's OptionalProvider: empty until its provider is set once; the handler waits for that.
package unnamed;

public final class OptionalValueProvider {
    public static final ValueProvider EMPTY = () -> null;
    public DeferredHandler handler;
    public volatile ValueProvider delegate = EMPTY;
}
