// Stand-in for the R8 class of RevenueCat's log-message lambdas; which picks the message.
package unnamed;

public final class MessageSupplier {
    private final int which;

    public MessageSupplier(Object intent, int which) {
        this.which = which;
    }

    public Object invoke() {
        switch (which) {
            case 7:
                return "The billing service has not connected in time; the request waiting for it fails.";
            case 22:
                return "The advertising ID is all zeros; it is not used.";
            case 23:
                return "Error getting the advertising ID: the Google Play services library lacks a method.";
            default:
                throw new IllegalArgumentException("No message " + which);
        }
    }
}
