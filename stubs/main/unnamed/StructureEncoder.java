// Stand-in for kotlinx.serialization's CompositeEncoder as the decompiled code names it.
package unnamed;

public interface StructureEncoder {
}
