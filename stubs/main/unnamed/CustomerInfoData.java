// Stand-in for the customer info that VerifiedResult holds; compared by value only.
package unnamed;

public interface CustomerInfoData {
}
