/*
 * Protobuf message holding a data byte string and a signature. Whether the signature has been set
 * is tracked in bit 0 of bitField0. A default instance registered in the static block backs the
 * runtime's reflective calls and builders. It also backs stream parsing, which checks that the
 * parsed message is initialized before returning it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Objects;

public final class SignedDataMessage extends ProtoMessageBase {
    private static final SignedDataMessage DEFAULT_INSTANCE = new SignedDataMessage();
    /**
     * Bit 0 is set once setSignature has been called.
     */
    private int bitField0;
    private SignatureValue signature;
    private ByteString data = ByteString.EMPTY;

    static {
        ProtoMessageBase.registerDefaultInstance(SignedDataMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are offset by one: 3 gives message info, 4 a fresh message, 5 a builder and 6
        // the default instance. Any other value gives null.
        int index = methodToInvoke - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return index != 5 ? null : DEFAULT_INSTANCE;
                }
                return new SignedDataBuilder(DEFAULT_INSTANCE);
            }
            return new SignedDataMessage();
        }
        Object[] arrayOf = {"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayOf);
    }

    public final ByteString getData() {
        return data;
    }

    public static void setData(SignedDataMessage signedDataMessage, ByteStringValue byteStringValue) {
        // Null is rejected, so data keeps a value, starting from the empty byte string.
        Objects.requireNonNull(byteStringValue);
        signedDataMessage.data = byteStringValue;
    }

    public static void setSignature(SignedDataMessage signedDataMessage, SignatureValue signatureValue) {
        signedDataMessage.signature = signatureValue;
        // Marks the signature as present after storing it.
        signedDataMessage.bitField0 |= 1;
    }

    public static SignedDataBuilder newBuilder() {
        return (SignedDataBuilder) ((ProtoMessageBase) DEFAULT_INSTANCE).newBuilderInstance();
    }

    public static SignedDataMessage parseFrom(ByteArrayInputStream byteArrayInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Wraps the byte stream so the runtime can read it as protobuf input, parsing against the
        // default instance's schema.
        ProtoMessageBase protoMessageBaseParsePartialFrom = ProtoMessageBase.parsePartialFrom(DEFAULT_INSTANCE, new StreamInput(byteArrayInputStream), extensionRegistry);
        // Fails the parse when the result is not initialized, instead of returning a partly filled
        // message.
        ProtoMessageBase.checkInitialized(protoMessageBaseParsePartialFrom);
        return (SignedDataMessage) protoMessageBaseParsePartialFrom;
    }
}
