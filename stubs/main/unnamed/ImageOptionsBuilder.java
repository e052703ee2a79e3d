// Stand-in for the generated builder of ImageOptions.
package unnamed;

public final class ImageOptionsBuilder extends ProtoBuilderBase {
    public ImageOptionsBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
