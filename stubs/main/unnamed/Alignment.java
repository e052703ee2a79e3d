// Stand-in for the alignment of a VerticalArrangement.
package unnamed;

public interface Alignment {
}
