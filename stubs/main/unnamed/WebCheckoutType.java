// Stand-in for the sealed web checkout type that CustomWebCheckout implements; nothing is called on it.
package unnamed;

public interface WebCheckoutType {
}
