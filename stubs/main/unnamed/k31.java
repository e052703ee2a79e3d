// Stand-in for kotlinx.serialization's KSerializer as the obfuscated serializers name it.
package unnamed;

public interface k31 {
}
