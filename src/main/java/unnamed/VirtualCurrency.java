/*
 * A value type pairing a non-null currency code with an integer amount. Equality, hashing and
 * toString all use both fields.
 */
package unnamed;

/**
 * A virtual currency and its amount.
 */
public final class VirtualCurrency implements CurrencyEntry {

    /**
     * Virtual currency code
     */
    public final String code;

    /**
     * Virtual currency balance
     */
    public final int amount;

    public VirtualCurrency(String code, int amount) {
        // getClass() throws NullPointerException for a null code, so code is never null.
        code.getClass();
        this.code = code;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VirtualCurrency)) return false;
        VirtualCurrency that = (VirtualCurrency) other;
        if (!Equality.areEqual(this.code, that.code)) return false;
        if (this.amount != that.amount) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a code whose hash is 10 with amount 5 hashes to 10*31+5 = 315. Larger values
        // wrap around silently on int overflow.
        return this.code.hashCode() * 31 + this.amount;
    }

    @Override
    public final String toString() {
        return "VirtualCurrency(code=" + this.code + ", amount=" + this.amount + ')';
    }
}
