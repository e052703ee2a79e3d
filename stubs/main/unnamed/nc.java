// Stand-in for the one-argument callback type of n31's fields.
package unnamed;

public interface nc extends Mapper {
}
