/*
 * Protobuf-style message holding an optional key and an int version, backed by a shared default
 * instance registered at class load. parseFrom and newBuilder both start from that default, and
 * dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class KeyMessage extends ProtoMessageBase {
    private static final KeyMessage defaultInstance;
    private int bitField;
    private KeyData key_;
    private int version_;

    static {
        KeyMessage message = new KeyMessage();
        defaultInstance = message;
        ProtoMessageBase.registerDefaultInstance(KeyMessage.class, message);
    }

    public static KeyMessage parseFrom(ByteString bytes, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        return (KeyMessage) ProtoMessageBase.parsePartial(defaultInstance, bytes, extensions);
    }

    /**
     * Bit 0 of bitField records that a key has been set.
     */
    public static void setKey(KeyMessage message, KeyData key) {
        message.key_ = key;
        message.bitField |= 1;
    }

    public static KeyMessageBuilder newBuilder() {
        return (KeyMessageBuilder) defaultInstance.newBuilderInstance();
    }

    /**
     * After the shift by one, the codes map as follows: 3 gives the message info, 4 a new empty
     * message, 5 a builder and 6 the default; any other code gives null.
     */
    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return defaultInstance;
                }
                return new KeyMessageBuilder(defaultInstance);
            }
            return new KeyMessage();
        }
        return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
    }

    public final int getVersion() {
        return this.version_;
    }

    public final KeyData getKey() {
        KeyData key = this.key_;
        return key == null ? KeyData.getDefaultInstance() : key;
    }
}
