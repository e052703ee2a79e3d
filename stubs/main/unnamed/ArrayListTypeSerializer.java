// Stand-in for kotlinx.serialization's ArrayListSerializer: a list serializer over its elements' serializer.
package unnamed;

public final class ArrayListTypeSerializer implements KSerializer {
    public final KSerializer elementSerializer;

    public ArrayListTypeSerializer(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }
}
