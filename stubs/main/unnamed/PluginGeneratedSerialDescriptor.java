// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor: a class's serial name and its elements in index order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.internal.GeneratedSerializer;

public final class PluginGeneratedSerialDescriptor implements SerialDescriptor {
    private final String serialName;
    private final List<String> names;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.names = new ArrayList<>(elementsCount);
    }

    /**
     * isOptional is dropped here, while kotlinx.serialization records it for isElementOptional.
     */
    public void addElement(String name, boolean isOptional) {
        names.add(name);
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public String getElementName(int index) {
        return names.get(index);
    }
}
