// Stand-in for RevenueCat's completion that gets the device identifiers, attribute keys to values.
package unnamed;

import java.util.Map;

public interface AttributesCallback {
    void invoke(Map<String, String> identifiers);
}
