// Stand-in for the image format enum of ImageOptions; a is the wire number.
package unnamed;

public enum ix3 {
    UNKNOWN_FORMAT(0),
    UNCOMPRESSED(1),
    COMPRESSED(2),
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED(3),
    UNRECOGNIZED(-1);

    public final int a;

    ix3(int number) {
        this.a = number;
    }
}
