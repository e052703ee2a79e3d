// Stand-in for the generated builder of ProtoIntMessage.
package unnamed;

public final class ow3 extends ProtoBuilderBase {
    public ow3(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
