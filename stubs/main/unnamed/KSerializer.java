// Stand-in for kotlinx.serialization's KSerializer: the type serializers are handed around as.
package unnamed;

public interface KSerializer {
}
