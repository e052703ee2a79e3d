// Stand-in for the method-call half of Flutter's MethodCodec: a call to bytes and back.
package unnamed;

import java.nio.ByteBuffer;

public interface CallCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer buffer);
}
