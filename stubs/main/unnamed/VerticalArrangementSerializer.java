// Stand-in for the generated serializer of VerticalArrangement: its descriptor names the two required elements.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class VerticalArrangementSerializer {
    public static final VerticalArrangementSerializer INSTANCE = new VerticalArrangementSerializer();
    private final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("vertical", null, 2);

    private VerticalArrangementSerializer() {
        descriptor.addElement("alignment", false);
        descriptor.addElement("distribution", false);
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
