// Stand-in for the outlined refusal that joins its five parts into an IllegalArgumentException's message.
package unnamed;

public final class MessageText {
    private MessageText() {
    }

    public static void concat(String a, String b, String c, String d, String e) {
        throw new IllegalArgumentException(a + b + c + d + e);
    }
}
