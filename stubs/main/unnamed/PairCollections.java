// Stand-in for RevenueCat's filterNotNullValues: the map without its null values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PairCollections {
    private PairCollections() {
    }

    public static Map<String, String> wrap(Map<String, String> map) {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
