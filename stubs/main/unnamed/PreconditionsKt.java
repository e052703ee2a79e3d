// Stand-in for the Kotlin require/check helper that the decompiled code names: fails with the message.
package unnamed;

public final class PreconditionsKt {
    private PreconditionsKt() {
    }

    /** Throws IllegalArgumentException with message, as Kotlin's require does. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
