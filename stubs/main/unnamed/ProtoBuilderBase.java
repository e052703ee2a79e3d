// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: a builder over a new message of the default instance's type.
package unnamed;

public abstract class ProtoBuilderBase {
    protected final ProtoMessageBase defaultInstance;
    protected ProtoMessageBase instance;

    protected ProtoBuilderBase(ProtoMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessageBase) defaultInstance.dynamicMethod(4);
    }
}
