// Stand-in for kotlinx.serialization's CompositeDecoder as ky names it: m decodeElementIndex, x decodeSerializableElement, v decodeDoubleElement, b endStructure.
package unnamed;

public interface ky {
    int m(w72 descriptor);

    Object x(w72 descriptor, int index, k31 serializer, Object previous);

    double v(w72 descriptor, int index);

    void b(w72 descriptor);
}
