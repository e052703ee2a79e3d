// Stand-in for protobuf-lite's ExtendableBuilder, the builder base that WrappedMessageBuilder extends.
package unnamed;

public abstract class WrappingRequestBase extends ProtoBuilderBase {
    protected WrappingRequestBase(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
