// Stand-in for the outlined start of a data-class toString: the five parts joined.
package unnamed;

public final class ToStringSupport {
    private ToStringSupport() {
    }

    public static String begin(String label, String value, String label2, String value2, String label3) {
        return label + value + label2 + value2 + label3;
    }
}
