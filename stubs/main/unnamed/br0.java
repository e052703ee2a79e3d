// Stand-in for kotlinx.serialization's GeneratedSerializer as the obfuscated serializers name it.
package unnamed;

public interface br0 extends k31 {
}
