// Stand-in for okio's ByteString as GrpcFrames names it: an immutable run of bytes.
package unnamed;

public final class FrameBytes {
    private final byte[] bytes;

    private FrameBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static FrameBytes of(byte[] bytes) {
        return new FrameBytes(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
