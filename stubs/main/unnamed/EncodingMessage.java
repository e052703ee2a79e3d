// Stand-in for the encoding message that ImageOptions holds.
package unnamed;

public final class EncodingMessage {
    private static final EncodingMessage DEFAULT_INSTANCE = new EncodingMessage();

    public static EncodingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
