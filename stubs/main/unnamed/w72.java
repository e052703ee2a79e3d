// Stand-in for kotlinx.serialization's SerialDescriptor as the obfuscated serializers name it.
package unnamed;

public interface w72 {
}
