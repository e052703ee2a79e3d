// Stand-in for kotlinx.coroutines' updateThreadContext (S) and restoreThreadContext (J); the contexts here carry no thread-context elements, so there is nothing to set.
package unnamed;

public final class nt3 {
    public static Object S(e00 context, Object countOrElement) {
        return null;
    }

    public static void J(e00 context, Object oldState) {
    }
}
