// Stand-in for the serializer of the item type of the container SerializerFactory's id 12 serializes.
package unnamed;

public final class FirstItemSerializer implements KSerializer {
    public static final FirstItemSerializer INSTANCE = new FirstItemSerializer();
}
