// Stand-in for AndroidX's ViewCompat: the view-to-animator map, created on first use.
package unnamed;

import java.util.WeakHashMap;

public final class ow2 {
    public static WeakHashMap a;

    private ow2() {
    }
}
