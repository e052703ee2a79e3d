// Stand-in for the Kotlin companion object of NavigationAction; nothing is called on it.
package unnamed;

public final class NavigationActionCompanion {
}
