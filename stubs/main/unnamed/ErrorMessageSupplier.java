// Stand-in for the R8 class of RevenueCat's log-message lambdas that name a caught failure; which picks the message.
package unnamed;

public final class ErrorMessageSupplier {
    private final Throwable failure;
    private final int which;

    public ErrorMessageSupplier(ErrorKind kind, Throwable failure, int which) {
        this.failure = failure;
        this.which = which;
    }

    public Object invoke() {
        switch (which) {
            case 7:
                return "Google Play services is not available to get the advertising ID: " + failure.getLocalizedMessage();
            case 8:
                return "Timed out getting the advertising ID: " + failure.getLocalizedMessage();
            case 9:
                return "I/O error getting the advertising ID: " + failure.getLocalizedMessage();
            case 10:
                return "Error getting the advertising ID: " + failure.getLocalizedMessage();
            default:
                throw new IllegalArgumentException("No message " + which);
        }
    }
}
