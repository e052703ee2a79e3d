// Stand-in for the serializer of the item type of the container SerializerFactory's id 22 serializes.
package unnamed;

public final class SecondItemSerializer implements KSerializer {
    public static final SecondItemSerializer INSTANCE = new SecondItemSerializer();
}
