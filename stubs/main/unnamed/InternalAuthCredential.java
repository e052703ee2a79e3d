// Stand-in for the auth credential that InternalUserCredential holds; compared by value only.
package unnamed;

public interface InternalAuthCredential {
}
