// Stand-in for RevenueCat's PurchasesErrorCode: the codes named.
package unnamed;

public enum PurchaseErrorCode {
    UnknownError,
    StoreProblemError
}
