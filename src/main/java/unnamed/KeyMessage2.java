package unnamed;

import java.util.Objects;

public final class KeyMessage2 extends ProtoMessageBase {
    public static final int DEFAULT_VALUE = 0;
    private static final KeyMessage2 DEFAULT_INSTANCE = new KeyMessage2();
    private int bitField0;
    private ByteString key = ByteString.EMPTY;

    static {
        ProtoMessageBase.registerDefaultInstance(KeyMessage2.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int index = methodToInvoke - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return index != 5 ? null : DEFAULT_INSTANCE;
                }
                return new KeyMessageBuilder(DEFAULT_INSTANCE);
            }
            return new KeyMessage2();
        }
        Object[] objects = {"", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }

    public final ByteString getKey() {
        return this.key;
    }

    public static void setKey(KeyMessage2 keyMessage2, ByteStringValue byteStringValue) {
        Objects.requireNonNull(byteStringValue);
        keyMessage2.key = byteStringValue;
    }

    public final int getBitField0() {
        return this.bitField0;
    }

    public static KeyMessage2 parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyMessage2) ProtoMessageBase.parsePartial(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static KeyMessageBuilder newBuilder() {
        return (KeyMessageBuilder) ((ProtoMessageBase) DEFAULT_INSTANCE).newBuilderInstance();
    }
}
