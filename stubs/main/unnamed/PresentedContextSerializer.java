// Stand-in for the generated serializer of the presented offering context: its descriptor.
package unnamed;

public final class PresentedContextSerializer {
    public static final SerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("com.revenuecat.purchases.PresentedOfferingContext", null, 0);
}
