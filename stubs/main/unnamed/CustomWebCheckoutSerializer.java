// Stand-in for CustomWebCheckout's generated serializer as far as its descriptor is read: serial name and element names.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CustomWebCheckoutSerializer {
    public static final CustomWebCheckoutSerializer INSTANCE = new CustomWebCheckoutSerializer();
    private final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("CustomWebCheckout", null, 3);

    private CustomWebCheckoutSerializer() {
        descriptor.addElement("customUrl", false);
        descriptor.addElement("autoDismiss", true);
        descriptor.addElement("openMethod", true);
    }

    public SerialDescriptor descriptor() {
        return descriptor;
    }
}
