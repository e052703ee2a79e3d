// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor as ro1 names it: a serial name and element names.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ro1 implements w72 {
    public final String serialName;
    private final List<String> names;

    public ro1(String serialName, br0 generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.names = new ArrayList<>(elementsCount);
    }

    /** Adds an element (k for addElement). */
    public void k(String name, boolean isOptional) {
        names.add(name);
    }
}
