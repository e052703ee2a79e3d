// Stand-in for kotlinx.serialization's CompositeEncoder: writes a structure's elements.
package unnamed;

public interface CompositeEncoder {
    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void endStructure(SerialDescriptor descriptor);
}
