// Stand-in for kotlin.collections' mutableMapOf as the decompiled code names it; hands on to kotlin-stdlib.
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    public static Map mutableOf(Pair... pairs) {
        return MapsKt.mutableMapOf(pairs);
    }
}
