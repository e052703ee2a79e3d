// Stand-in for the offerings-like source: entries by key, the placements table (none when absent) and the settings.
package unnamed;

import java.util.Map;

public final class MediationSource {
    public final Map<String, Mediation> entries;
    public final MediationMap mediations;
    public final Object settings;

    public MediationSource(Map<String, Mediation> entries, MediationMap mediations, Object settings) {
        this.entries = entries;
        this.mediations = mediations;
        this.settings = settings;
    }

    public Mediation lookup(String key) {
        return entries.get(key);
    }
}
