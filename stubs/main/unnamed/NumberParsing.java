// Stand-in for the parser NumericString falls back to for values beyond long or with a fraction.
package unnamed;

import java.math.BigDecimal;

public final class NumberParsing {
    public static BigDecimal toBigNumber(String value) {
        return new BigDecimal(value);
    }
}
