// Stand-in for kotlinx.serialization's CompositeDecoder: reads a structure's elements; decodeElementIndex gives -1 at the end.
package unnamed;

public interface CompositeDecoder {
    int decodeElementIndex(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);
}
