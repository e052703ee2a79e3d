package unnamed;

import java.nio.ByteBuffer;

public abstract class GrpcFrames {

    // An empty frame: no flag octet and no length.
    public static final FrameBytes EMPTY_FRAME = FrameBytes.of(new byte[0]);

    // Leading flag octet of a frame: whether the message bytes are compressed.
    private static final byte UNCOMPRESSED = (byte) 0;
    private static final byte COMPRESSED = (byte) 1;

    /**
     * Frame header for an uncompressed message of the given byte length: a flag
     * octet of zero, followed by four octets holding the length as a big-endian
     * 32-bit integer.
     */
    public static final FrameBytes uncompressedFrame(int length) {
        return FrameBytes.of(ByteBuffer.allocate(5).put(UNCOMPRESSED).putInt(length).array());
    }

    /**
     * Frame header for a compressed message of the given byte length: a flag
     * octet of one, followed by four octets holding the length as a big-endian
     * 32-bit integer.
     */
    public static final FrameBytes compressedFrame(int length) {
        return FrameBytes.of(ByteBuffer.allocate(5).put(COMPRESSED).putInt(length).array());
    }
}
