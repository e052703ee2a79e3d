// Stand-in for the generated builder of SignedDataMessage.
package unnamed;

public final class SignedDataBuilder extends ProtoBuilderBase {
    public SignedDataBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
