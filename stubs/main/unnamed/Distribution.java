// Stand-in for the distribution of a VerticalArrangement.
package unnamed;

public interface Distribution {
}
