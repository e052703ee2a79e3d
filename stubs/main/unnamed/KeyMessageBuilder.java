// Stand-in for the generated builder of KeyMessage and KeyBytesMessage.
package unnamed;

public final class KeyMessageBuilder extends ProtoBuilderBase {
    public KeyMessageBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
