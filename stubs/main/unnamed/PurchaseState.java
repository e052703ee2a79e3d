// Stand-in for RevenueCat's state of a purchase under way; only the initiated state is named.
package unnamed;

public enum PurchaseState {
    PURCHASE_INITIATED
}
