// Stand-in for the generated builder of KeyMessage and KeyMessage2.
package unnamed;

public final class KeyMessageBuilder extends ProtoBuilderBase {
    public KeyMessageBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
