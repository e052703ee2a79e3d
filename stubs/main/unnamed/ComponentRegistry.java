// Stand-in for Firebase's GlobalLibraryVersionRegistrar: one shared instance, made on first use.
package unnamed;

public final class ComponentRegistry {
    public static volatile ComponentRegistry instance;

    public ComponentRegistry(int unused) {
    }
}
