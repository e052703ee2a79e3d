// Stand-in for the serializer of the elements of the list SerializerFactory's id 21 serializes.
package unnamed;

public final class SecondElementSerializer implements KSerializer {
    public static final SecondElementSerializer INSTANCE = new SecondElementSerializer();
}
