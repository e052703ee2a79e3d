// Stand-in for RevenueCat's PurchasesError: a code and the message under it.
package unnamed;

public final class PurchaseError {
    public final PurchaseErrorCode code;
    public final String message;

    public PurchaseError(PurchaseErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "PurchaseError(code=" + code + ", message=" + message + ")";
    }
}
