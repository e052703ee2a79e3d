// Stand-in for protobuf's LiteralByteString: a ByteString over a byte array.
package unnamed;

public final class ByteStringValue extends ByteString {
    private final byte[] bytes;

    public ByteStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean isEmpty() {
        return bytes.length == 0;
    }
}
