// Stand-in for the Kotlin hash map of cursor names to pointer shapes; hands on to java.util.HashMap.
package unnamed;

import java.util.HashMap;

public final class IconMap extends HashMap<String, Integer> {
    public IconMap(int initialCapacity) {
        super(initialCapacity);
    }
}
