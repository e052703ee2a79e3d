/*
 * Returns the serializer held in SerializedModel's cached holder, cast to KSerializer.
 */
package unnamed;

public final class SerializedModelCompanion {
    /**
     * Get the serializer instance.
     */
    public final KSerializer serializer() {
        return (KSerializer) SerializedModel.cachedSerializer().getValue();
    }
}
