// Stand-in for AppCompat's drawable manager hooks that DrawableResourceManager installs in the store.
package unnamed;

public final class DrawableHooks {
    public final int kind;

    public DrawableHooks(int kind) {
        this.kind = kind;
    }
}
