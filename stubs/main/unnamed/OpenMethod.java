// Stand-in for the enum of ways to open a web checkout that CustomWebCheckout holds; no constant is named.
package unnamed;

public enum OpenMethod {
}
