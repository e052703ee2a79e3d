// Stand-in for protobuf's ExtensionRegistryLite, passed to the parsers.
package unnamed;

public final class ExtensionRegistry {
}
