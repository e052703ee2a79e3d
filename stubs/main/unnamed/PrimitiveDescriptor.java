// Stand-in for kotlinx.serialization's PrimitiveSerialDescriptor: a serial name and no elements.
package unnamed;

public final class PrimitiveDescriptor implements SerialDescriptor {
    private final String serialName;

    /**
     * Takes no PrimitiveKind, unlike kotlinx.serialization's descriptor, which also carries its
     * kind.
     */
    public PrimitiveDescriptor(String serialName) {
        this.serialName = serialName;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public String getElementName(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }
}
