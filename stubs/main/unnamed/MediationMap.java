// Stand-in for the placements table: entry keys by placement id, and the fallback key.
package unnamed;

import java.util.Map;

public final class MediationMap {
    public final Map<String, String> byKey;
    /** None when there is no fallback. */
    public final String defaultKey;

    public MediationMap(Map<String, String> byKey, String defaultKey) {
        this.byKey = byKey;
        this.defaultKey = defaultKey;
    }
}
