// Stand-in for kotlinx.serialization's Decoder as k40 names it: d begins a structure.
package unnamed;

public interface k40 {
    ky d(w72 descriptor);
}
