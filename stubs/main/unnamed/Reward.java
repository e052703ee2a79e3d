// Stand-in for the reward that VerifiedResult holds; compared by value only.
package unnamed;

public interface Reward {
}
