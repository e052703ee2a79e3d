/*
 * Value object carrying the inputs for a product-details query: date source, optional diagnostics
 * tracker, product ids, product type and whether the app is in the background. Equality, hash and
 * text form cover all five fields in the same order.
 */
package unnamed;

import java.util.Set;

public final class QueryProductDetailsUseCaseParams implements UseCaseParams {
    public final DateProvider dateProvider;
    /**
     * May be null. equals compares it null-aware, and hashCode counts a null tracker as 0.
     */
    public final DiagnosticsTracker diagnosticsTrackerIfEnabled;
    public final Set<String> productIds;
    public final ProductType productType;
    public final boolean appInBackground;

    public QueryProductDetailsUseCaseParams(DateProvider dateProvider, DiagnosticsTracker diagnosticsTracker, Set<String> productIds, ProductType productType, boolean z) {
        // Only dateProvider and productType are null-checked here. productIds must still be
        // non-null, because equals and hashCode call its own methods.
        dateProvider.getClass();
        productType.getClass();
        this.dateProvider = dateProvider;
        this.diagnosticsTrackerIfEnabled = diagnosticsTracker;
        this.productIds = productIds;
        this.productType = productType;
        this.appInBackground = z;
    }

    @Override
    public final boolean isAppInBackground() {
        return this.appInBackground;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than an exact class test; the class is final, so the two agree.
        if (!(obj instanceof QueryProductDetailsUseCaseParams)) {
            return false;
        }
        QueryProductDetailsUseCaseParams queryProductDetailsUseCaseParams = (QueryProductDetailsUseCaseParams) obj;
        return Equality.areEqual(this.dateProvider, queryProductDetailsUseCaseParams.dateProvider) && Equality.areEqual(this.diagnosticsTrackerIfEnabled, queryProductDetailsUseCaseParams.diagnosticsTrackerIfEnabled) && this.productIds.equals(queryProductDetailsUseCaseParams.productIds) && this.productType == queryProductDetailsUseCaseParams.productType && this.appInBackground == queryProductDetailsUseCaseParams.appInBackground;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between fields, in field order. For example, if every field hashes to
        // 0, the tracker is null and appInBackground is true, the result is
        // Boolean.hashCode(true), which is 1231.
        int iHashCode = this.dateProvider.hashCode() * 31;
        DiagnosticsTracker diagnosticsTracker = this.diagnosticsTrackerIfEnabled;
        int withTracker = (iHashCode + (diagnosticsTracker == null ? 0 : diagnosticsTracker.hashCode())) * 31;
        int withProductIds = (this.productIds.hashCode() + withTracker) * 31;
        int withProductType = (this.productType.hashCode() + withProductIds) * 31;
        return Boolean.hashCode(this.appInBackground) + withProductType;
    }

    @Override
    public final String toString() {
        return "QueryProductDetailsUseCaseParams(dateProvider=" + this.dateProvider + ", diagnosticsTrackerIfEnabled=" + this.diagnosticsTrackerIfEnabled + ", productIds=" + this.productIds + ", productType=" + this.productType + ", appInBackground=" + this.appInBackground + ")";
    }
}
