// Stand-in for the additional user info that InternalUserCredential holds; compared by value only.
package unnamed;

public interface InternalAdditionalUserInfo {
}
