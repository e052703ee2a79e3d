// Stand-in for the serializer of the elements of the list SerializerFactory's id 28 serializes.
package unnamed;

public final class ThirdElementSerializer implements KSerializer {
    public static final ThirdElementSerializer INSTANCE = new ThirdElementSerializer();
}
