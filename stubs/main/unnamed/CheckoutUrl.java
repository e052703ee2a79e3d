// Stand-in for the checkout URL value that CustomWebCheckout holds; compared by value only.
package unnamed;

public interface CheckoutUrl {
}
