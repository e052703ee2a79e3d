/*
 * Holds a web checkout's URL together with optional auto-dismiss and open-method settings. The
 * constructor is driven by serialization and takes a bitmask of the fields that were present.
 * Equality, hashing and toString cover all three fields.
 */
package unnamed;

/**
 * A web checkout opened at a custom URL.
 */
public final class CustomWebCheckout implements WebCheckoutType {

    public static final CustomWebCheckoutCompanion Companion = new CustomWebCheckoutCompanion();

    /**
     * The checkout URL.
     */
    public final CheckoutUrl customUrl;

    public final Boolean autoDismiss;

    public final OpenMethod openMethod;

    /**
     * Bit 1 of seen marks customUrl, bit 2 autoDismiss and bit 4 openMethod. A missing URL bit
     * throws via throwMissingField. A missing optional bit leaves its field null even if an
     * argument was passed; for example, seen 5 keeps customUrl and openMethod and drops
     * autoDismiss.
     */
    public CustomWebCheckout(int seen, CheckoutUrl customUrl, Boolean autoDismiss, OpenMethod openMethod) {
        if (1 != (seen & 1)) {
            SerializationErrors.throwMissingField(seen, 1, CustomWebCheckoutSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.customUrl = customUrl;
        if (((seen & 2) == 0)) {
            this.autoDismiss = null;
        } else {
            this.autoDismiss = autoDismiss;
        }
        if (((seen & 4) == 0)) {
            this.openMethod = null;
        } else {
            this.openMethod = openMethod;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomWebCheckout)) return false;
        CustomWebCheckout that = (CustomWebCheckout) other;
        if (!Equality.areEqual(this.customUrl, that.customUrl)) return false;
        if (!Equality.areEqual(this.autoDismiss, that.autoDismiss)) return false;
        if (this.openMethod != that.openMethod) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // customUrl is hashed without a null check, while the two optional fields count as 0 when
        // null.
        int result = this.customUrl.hashCode();
        result = 31 * result + (this.autoDismiss == null ? 0 : this.autoDismiss.hashCode());
        result = 31 * result + (this.openMethod == null ? 0 : this.openMethod.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "CustomWebCheckout(customUrl=" + this.customUrl + ", autoDismiss=" + this.autoDismiss + ", openMethod=" + this.openMethod + ')';
    }
}
