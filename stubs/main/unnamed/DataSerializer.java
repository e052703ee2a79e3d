// Stand-in for kotlinx.serialization's KSerializer where its descriptor is read.
package unnamed;

public interface DataSerializer extends KSerializer {
    SerialDescriptor getDescriptor();
}
