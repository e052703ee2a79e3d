// Stand-in for the reply half of Flutter's MethodCodec: success and error envelopes to bytes, and a reply back.
package unnamed;

import java.nio.ByteBuffer;

public interface EnvelopeCodec {
    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** The success value; an error envelope throws RemoteCallException. */
    Object decodeReply(ByteBuffer buffer);
}
