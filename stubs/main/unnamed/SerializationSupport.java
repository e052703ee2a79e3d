// Stand-in for the hybrid SDK's name of a paywall outcome as sent to Dart.
package unnamed;

public final class SerializationSupport {
    private SerializationSupport() {
    }

    public static String resultName(PurchaseOutcome outcome) {
        return outcome.name();
    }
}
