// Stand-in for the metadata message that ImageOptions holds.
package unnamed;

public final class MetadataMessage {
    private static final MetadataMessage DEFAULT_INSTANCE = new MetadataMessage();

    public static MetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
