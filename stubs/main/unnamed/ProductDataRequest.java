// Stand-in for RevenueCat's pending Amazon product-data request: its SKUs and its error callback.
package unnamed;

import java.util.List;

public final class ProductDataRequest {
    public final List<String> skus;
    public final Mapper<PurchaseError, Object> onError;

    public ProductDataRequest(List<String> skus, Mapper<PurchaseError, Object> onError) {
        this.skus = skus;
        this.onError = onError;
    }
}
