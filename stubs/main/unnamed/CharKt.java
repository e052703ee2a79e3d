// Stand-in for the character-class helper that the decompiled code names CharKt.
package unnamed;

public final class CharKt {
    private CharKt() {
    }

    /**
     * Math, currency and modifier symbols (Unicode Sm, Sc, Sk). Other symbols (So), where emoji
     * stand, are not counted.
     */
    public static boolean isSymbol(char value) {
        int type = Character.getType(value);
        return type == Character.MATH_SYMBOL || type == Character.CURRENCY_SYMBOL || type == Character.MODIFIER_SYMBOL;
    }
}
