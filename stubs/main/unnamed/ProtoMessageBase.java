// Stand-in for protobuf-lite's GeneratedMessageLite: default instances, builders and parsing, as the messages call them.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessageBase {
    private static final Map<Class<?>, ProtoMessageBase> defaultInstances = new ConcurrentHashMap<>();

    /**
     * Answers the protobuf runtime; the argument is MethodToInvoke's ordinal plus one: 3 the message info,
     * 4 a new message, 5 a new builder, 6 the default instance.
     */
    public abstract Object dynamicMethod(int methodToInvoke);

    public static void registerDefaultInstance(Class<?> type, ProtoMessageBase defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public final Object newBuilderInstance() {
        return dynamicMethod(5);
    }

    public static ProtoMessageBase parsePartial(ProtoMessageBase defaultInstance, ByteString bytes, ExtensionRegistry extensions)
            throws InvalidProtocolBufferException {
        return parseEmpty(defaultInstance, bytes.isEmpty());
    }

    public static ProtoMessageBase parsePartialFrom(ProtoMessageBase defaultInstance, StreamInput input, ExtensionRegistry extensions)
            throws InvalidProtocolBufferException {
        return parseEmpty(defaultInstance, input.isAtEnd());
    }

    /** Messages without required fields, as these are, are always initialized. */
    public static void checkInitialized(ProtoMessageBase message) {
    }

    // The messages' field tables were not kept (their message info strings are empty), so only an empty
    // encoding, a message with every field at its default, can be read.
    private static ProtoMessageBase parseEmpty(ProtoMessageBase defaultInstance, boolean empty) throws InvalidProtocolBufferException {
        if (!empty) {
            throw new InvalidProtocolBufferException("The field table of " + defaultInstance.getClass().getSimpleName() + " is not known");
        }
        return (ProtoMessageBase) defaultInstance.dynamicMethod(4);
    }
}
