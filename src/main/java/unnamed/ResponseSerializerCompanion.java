/*
 * Returns the shared, lazily created serializer kept by ResponseSerializers.
 */
package unnamed;

public final class ResponseSerializerCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ResponseSerializers.serializerLazy().getValue();
    }
}
