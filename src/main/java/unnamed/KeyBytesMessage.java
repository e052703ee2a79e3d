/*
 * Protobuf message with a single bytes field, key. It is registered with the runtime through a
 * shared default instance, and that instance also backs reflective requests, builders and parsing.
 */
package unnamed;

import java.util.Objects;

public final class KeyBytesMessage extends ProtoMessageBase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built before the static block registers it; dynamicMethod, newBuilder and parseFrom all
     * start from it.
     */
    private static final KeyBytesMessage DEFAULT_INSTANCE = new KeyBytesMessage();
    private int bitField0;
    private ByteString key = ByteString.EMPTY;

    static {
        ProtoMessageBase.registerDefaultInstance(KeyBytesMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are shifted down by one. So 3 returns message info, 4 a new message, 5 a
        // builder and 6 the default instance; any other value returns null.
        int index = methodToInvoke - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return index != 5 ? null : DEFAULT_INSTANCE;
                }
                return new KeyMessageBuilder(DEFAULT_INSTANCE);
            }
            return new KeyBytesMessage();
        }
        Object[] objects = {"", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }

    public final ByteString getKey() {
        return this.key;
    }

    public static void setKey(KeyBytesMessage keyBytesMessage, ByteStringValue byteStringValue) {
        // Rejects null, so key holds a byte string at all times, starting from the empty one.
        Objects.requireNonNull(byteStringValue);
        keyBytesMessage.key = byteStringValue;
    }

    public final int getBitField0() {
        return this.bitField0;
    }

    public static KeyBytesMessage parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Parses against the default instance's schema, resolving extensions through the given
        // registry.
        return (KeyBytesMessage) ProtoMessageBase.parsePartial(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static KeyMessageBuilder newBuilder() {
        return (KeyMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }
}
