// Stand-in for the outlined data-class hash step over a list field: (list hash + running hash) * factor.
package unnamed;

import java.util.List;

public final class ListHashing {
    private ListHashing() {
    }

    public static int combine(List list, int hash, int factor) {
        return (list.hashCode() + hash) * factor;
    }
}
