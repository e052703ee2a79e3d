// Stand-in for the Kotlin companion object of VerticalArrangement; nothing is called on it.
package unnamed;

public final class VerticalArrangementCompanion {
}
