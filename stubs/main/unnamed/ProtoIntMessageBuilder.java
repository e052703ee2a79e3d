// Stand-in for the generated builder of ProtoIntMessage.
package unnamed;

public final class ProtoIntMessageBuilder extends ProtoBuilderBase {
    public ProtoIntMessageBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
