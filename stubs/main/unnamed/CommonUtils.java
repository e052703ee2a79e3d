// Stand-in for the Kotlin helpers CommonUtils names: lazy values (handed on to kotlin-stdlib), a JSON tree as a map, the error log.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class CommonUtils {
    /** A JSON object tree as a map; null for any other tree. */
    public static LinkedHashMap encodeToMap(Object tree) {
        return tree instanceof Map ? new LinkedHashMap((Map) tree) : null;
    }

    /** Logs the error as RevenueCat's errorLog does. */
    public static void report(PurchaseError error) {
        LogHandlerHolder.current.error(error.toString(), null);
    }

    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }
}
