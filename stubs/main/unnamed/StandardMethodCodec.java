// Stand-in for Flutter's StandardMethodCodec: the channel stand-in passes objects as they are, so it has no state.
package unnamed;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private StandardMethodCodec() {
    }
}
