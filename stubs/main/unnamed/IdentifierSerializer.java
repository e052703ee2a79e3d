// Stand-in for the serializer of UUID as LibraryCallDispatcher names it: its descriptor.
package unnamed;

public final class IdentifierSerializer {
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveDescriptor("UUID");
}
