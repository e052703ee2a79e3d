// Stand-in for the enum of store product types that QueryProductDetailsUseCaseParams holds; no constant is named.
package unnamed;

public enum ProductType {
}
