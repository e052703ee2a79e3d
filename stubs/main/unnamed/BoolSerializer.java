// Stand-in for the serializer of kotlin.Boolean as LibraryCallDispatcher names it: its descriptor.
package unnamed;

public final class BoolSerializer {
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean");
}
