/*
 * Stores a Backend delegate so the wrapper can stand in as a Delegating.
 */
package unnamed;

public final class DelegateWrapper implements Delegating {
    public final Backend delegate;

    public DelegateWrapper(Backend delegate) {
        this.delegate = delegate;
    }
}
