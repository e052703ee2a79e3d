// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler: one encoded message and its reply.
package unnamed;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void skipMessage(ByteBuffer buffer, ReplyCallback reply);
}
