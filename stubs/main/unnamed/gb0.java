// Stand-in for kotlinx.serialization's Encoder as gb0 names it: d begins a structure.
package unnamed;

public interface gb0 {
    ly d(w72 descriptor);
}
