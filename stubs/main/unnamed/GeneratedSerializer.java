// Stand-in for kotlinx.serialization's GeneratedSerializer: the serializer the plugin writes for a class.
package unnamed;

public interface GeneratedSerializer extends KSerializer {
    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);

    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();

    SerialDescriptor getDescriptor();
}
