// Stand-in for RevenueCat's Amazon user-data handler: its pending requests by request id (guarded by itself).
package unnamed;

import com.amazon.device.iap.model.RequestId;

import java.util.HashMap;
import java.util.Map;

public final class UserDataRequests {
    public final Map<RequestId, UserDataRequest> pending = new HashMap<>();
}
