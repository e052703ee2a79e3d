// Stand-in for the Kotlin companion object of AuthProvider; nothing is called on it.
package unnamed;

public final class AuthProviderCompanion {
}
