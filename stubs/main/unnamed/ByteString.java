// Stand-in for protobuf's ByteString: an immutable run of bytes; EMPTY has none.
package unnamed;

public abstract class ByteString {
    public static final ByteString EMPTY = new ByteStringValue(new byte[0]);

    public abstract boolean isEmpty();
}
