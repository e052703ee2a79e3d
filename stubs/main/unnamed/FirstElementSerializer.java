// Stand-in for the serializer of the elements of the list SerializerFactory's ids 11 and 23 serialize.
package unnamed;

public final class FirstElementSerializer implements KSerializer {
    public static final FirstElementSerializer INSTANCE = new FirstElementSerializer();
}
