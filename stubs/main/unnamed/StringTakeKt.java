// Stand-in for the kotlin.text helpers that the decompiled code names; hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class StringTakeKt {
    private StringTakeKt() {
    }

    /** The first n characters of text (all of it when shorter); null stays null. */
    public static String take(int n, String text) {
        return text == null ? null : StringsKt.take(text, n);
    }

    public static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
