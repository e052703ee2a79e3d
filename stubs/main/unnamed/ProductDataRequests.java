// Stand-in for RevenueCat's Amazon product-data handler: its pending requests by request id (guarded by itself).
package unnamed;

import com.amazon.device.iap.model.RequestId;

import java.util.HashMap;
import java.util.Map;

public final class ProductDataRequests {
    public final Map<RequestId, ProductDataRequest> pending = new HashMap<>();
}
