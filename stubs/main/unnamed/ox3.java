// Stand-in for the generated builder of ImageOptions.
package unnamed;

public final class ox3 extends ProtoBuilderBase {
    public ox3(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
