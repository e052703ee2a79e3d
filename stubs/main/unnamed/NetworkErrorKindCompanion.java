// Stand-in for the Kotlin companion object of NetworkErrorKind; nothing is called on it.
package unnamed;

public final class NetworkErrorKindCompanion {
}
