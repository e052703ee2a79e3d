// Stand-in for the switch map that javac makes for a switch over ErrorKind: ordinal to case number
// (RevenueCat's LogIntent order, where GOOGLE_ERROR is 2 and WARNING is 10).
package unnamed;

public final class ErrorKindSwitchMap {
    public static final int[] kindIndex = new int[ErrorKind.values().length];

    static {
        kindIndex[ErrorKind.GOOGLE_ERROR.ordinal()] = 2;
        kindIndex[ErrorKind.WARNING.ordinal()] = 10;
    }

    private ErrorKindSwitchMap() {
    }
}
