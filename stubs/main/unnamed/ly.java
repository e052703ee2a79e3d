// Stand-in for kotlinx.serialization's CompositeEncoder as ly names it: u encodeSerializableElement, w encodeDoubleElement, b endStructure.
package unnamed;

public interface ly {
    void u(w72 descriptor, int index, k31 serializer, Object value);

    void w(w72 descriptor, int index, double value);

    void b(w72 descriptor);
}
