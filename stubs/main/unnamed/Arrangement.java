// Stand-in for the paywall stack arrangement type that VerticalArrangement is one of.
package unnamed;

public interface Arrangement {
}
