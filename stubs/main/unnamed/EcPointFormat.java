// Stand-in for the EC point format enum that ImageOptions holds, with its wire number.
package unnamed;

public enum EcPointFormat {
    UNKNOWN_FORMAT(0),
    UNCOMPRESSED(1),
    COMPRESSED(2),
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED(3),
    UNRECOGNIZED(-1);

    public final int number;

    EcPointFormat(int number) {
        this.number = number;
    }
}
