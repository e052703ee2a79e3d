// Stand-in for the Kotlin companion object of PressType; nothing is called on it.
package unnamed;

public final class PressTypeCompanion {
}
