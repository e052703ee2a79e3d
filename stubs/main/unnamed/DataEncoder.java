// Stand-in for kotlinx.serialization's Encoder as the decompiled code names it.
package unnamed;

public interface DataEncoder {
}
