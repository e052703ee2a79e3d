// Stand-in for RevenueCat's pending Amazon user-data request: its error callback.
package unnamed;

public final class UserDataRequest {
    public final Mapper<PurchaseError, Object> onError;

    public UserDataRequest(Mapper<PurchaseError, Object> onError) {
        this.onError = onError;
    }
}
