// Stand-in for protobuf's CodedInputStream over an InputStream.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamInput {
    private final InputStream in;

    public StreamInput(InputStream in) {
        this.in = in;
    }

    public boolean isAtEnd() throws InvalidProtocolBufferException {
        try {
            // Consumes a byte; protobuf's isAtEnd keeps it buffered.
            return in.read() == -1;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }
}
