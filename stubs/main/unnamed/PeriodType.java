// Stand-in for the enum of subscription period types that PurchasedProduct holds; no constant is named.
package unnamed;

public enum PeriodType {
}
