// Stand-in for the enum of paywall outcomes whose name is sent to Dart; no constant is named.
package unnamed;

public enum PurchaseOutcome {
}
