// Stand-in for the enum of store purchase kinds that a StoreTransaction carries.
package unnamed;

public enum PurchaseType {
    AMAZON_PURCHASE
}
