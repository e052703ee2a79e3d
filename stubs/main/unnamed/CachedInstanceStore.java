// Stand-in for a Firebase plugin's store of cached instances: one shared cache and a reset.
package unnamed;

import java.util.HashMap;

public abstract class CachedInstanceStore {
    public static final HashMap cache = new HashMap();

    public abstract void reset();
}
