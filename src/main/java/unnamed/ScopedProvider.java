/*
 * Wraps a Provider so the first value the delegate returns is cached and reused. A volatile field
 * with double-checked locking is used, and UNSET marks that no value is stored yet.
 */
package unnamed;

public final class ScopedProvider implements Provider {
    public static final Object UNSET = new Object();
    public volatile Provider delegate;
    public volatile Object value;

    /**
     * A provider that is already scoped is returned as is, so wrapping it twice adds no layer.
     */
    public static Provider wrap(Provider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.value = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    // Asks the delegate once and keeps its value for later calls.
    @Override
    public final Object get() {
        Object current = this.value;
        Object unset = UNSET;
        if (current == unset) {
            synchronized (this) {
                current = this.value;
                if (current == unset) {
                    current = this.delegate.get();
                    // The lock is reentrant, so a delegate that calls get on this provider comes
                    // back here; any value stored by that inner call must match, or the cycle is
                    // reported. delegate is then cleared, since the fixed value stops later calls
                    // from reaching it.
                    Object stored = this.value;
                    if (stored != unset && stored != current) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + stored + " & " + current + ". This is likely due to a circular dependency.");
                    }
                    this.value = current;
                    this.delegate = null;
                }
            }
            return current;
        }
        return current;
    }
}
