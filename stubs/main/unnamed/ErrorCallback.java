// Stand-in for a RevenueCat error callback: the error and whether the request should not be retried.
package unnamed;

public interface ErrorCallback {
    void invoke(PurchaseError error, boolean shouldMarkAsSynced);
}
