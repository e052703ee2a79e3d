// Stand-in for the serializer of kotlin.Int as LibraryCallDispatcher names it: its descriptor.
package unnamed;

public final class IntegerSerializer {
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int");
}
