// Stand-in for kotlinx.serialization's SerialDescriptor: a serial name and the names of its elements.
package unnamed;

public interface SerialDescriptor {
    String getSerialName();

    String getElementName(int index);
}
