// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder: a structure's elements in index order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StructureDescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();
    public final List<SerialDescriptor> elementDescriptors = new ArrayList<>();

    /** Adds an element; flags is Kotlin's default-argument mask (12: no annotations, not optional). */
    public static void element(StructureDescriptorBuilder builder, String name, SerialDescriptor descriptor, int flags) {
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}
