// Stand-in for the auth user that InternalUserCredential holds; compared by value only.
package unnamed;

public interface InternalUser {
}
