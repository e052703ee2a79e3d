// Stand-in for Firebase's LazySet: providers until the set is first read, then their values (guarded by itself).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LazyValueSet {
    public final Set<ValueProvider> providers = new HashSet<>();
    /** Null until the set is first read. */
    public volatile Set<Object> values;
}
