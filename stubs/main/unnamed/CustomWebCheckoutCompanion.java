// Stand-in for the Kotlin companion object of CustomWebCheckout; nothing is called on it.
package unnamed;

public final class CustomWebCheckoutCompanion {
}
