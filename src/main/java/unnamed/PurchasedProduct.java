/*
 * An immutable value describing one purchased product: its identifiers, store transaction,
 * entitlements, optional expiry date, sync flag and period type. The constructor rejects a null
 * product identifier or period type. Equality, hashing and toString each cover all seven fields.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * A purchased product.
 */
public final class PurchasedProduct {

    /**
     * Store product identifier of the purchased product.
     */
    public final String productIdentifier;

    /**
     * Base plan identifier of the purchased product.
     */
    public final String basePlanId;

    /**
     * Transaction of the purchased product.
     */
    public final StoreTransaction storeTransaction;

    /**
     * Entitlements associated to the purchased product.
     */
    public final List entitlements;

    /**
     * Expiration date of the purchased product.
     */
    public final Date expiresDate;

    /**
     * Whether the purchase is synced.
     */
    public final boolean isSynced;

    /**
     * Period type of the purchased product.
     */
    public final PeriodType periodType;

    public PurchasedProduct(String productIdentifier, String basePlanId, StoreTransaction storeTransaction, List entitlements, Date expiresDate, boolean isSynced, PeriodType periodType) {
        // getClass() throws NullPointerException on null, so these two fields are never null.
        // basePlanId and expiresDate may be null.
        productIdentifier.getClass();
        periodType.getClass();
        this.productIdentifier = productIdentifier;
        this.basePlanId = basePlanId;
        // storeTransaction and entitlements are not checked here, yet equals and hashCode call
        // methods on them directly, so both must be non-null for those methods to work.
        this.storeTransaction = storeTransaction;
        this.entitlements = entitlements;
        this.expiresDate = expiresDate;
        this.isSynced = isSynced;
        this.periodType = periodType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PurchasedProduct)) return false;
        PurchasedProduct that = (PurchasedProduct) other;
        // The nullable fields go through Equality.areEqual. The transaction and the entitlements
        // list use their own equals, and the flag and period type are compared directly.
        if (!Equality.areEqual(this.productIdentifier, that.productIdentifier)) return false;
        if (!Equality.areEqual(this.basePlanId, that.basePlanId)) return false;
        if (!this.storeTransaction.equals(that.storeTransaction)) return false;
        if (!this.entitlements.equals(that.entitlements)) return false;
        if (!Equality.areEqual(this.expiresDate, that.expiresDate)) return false;
        if (this.isSynced != that.isSynced) return false;
        if (this.periodType != that.periodType) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31, and null counts as 0. For
        // example, an identifier hash h becomes 31h before basePlanId's hash is added.
        int result = this.productIdentifier.hashCode() * 31;
        result = (result + (this.basePlanId == null ? 0 : this.basePlanId.hashCode())) * 31;
        result = (this.storeTransaction.hashCode() + result) * 31;
        // The list and boolean helpers take the running hash and 31 to fold in entitlements and
        // isSynced.
        result = ListHashing.combine(this.entitlements, result, 31);
        result = BooleanHashing.combine((result + (this.expiresDate == null ? 0 : this.expiresDate.hashCode())) * 31, 31, this.isSynced);
        // periodType's hash is added last, with no further multiplication.
        return this.periodType.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PurchasedProduct(productIdentifier=" + this.productIdentifier + ", basePlanId=" + this.basePlanId + ", storeTransaction=" + this.storeTransaction + ", entitlements=" + this.entitlements + ", expiresDate=" + this.expiresDate + ", isSynced=" + this.isSynced + ", periodType=" + this.periodType + ')';
    }
}
