// Stand-in for the serializers the paywall event descriptor shares: a nullable string, the exit offer type and the error code.
package unnamed;

public final class SharedSerializers {
    public static final DataSerializer optionalText = () -> new PrimitiveDescriptor("kotlin.String?");
    public static final DataSerializer exitOfferTypeSerializer = () -> new PrimitiveDescriptor("ExitOfferType");
    public static final DataSerializer errorCodeSerializer = () -> new PrimitiveDescriptor("kotlin.Int?");
}
