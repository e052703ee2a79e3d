// Stand-in for kotlin.collections' firstOrNull as the decompiled code names it; hands on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static Object firstItem(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
