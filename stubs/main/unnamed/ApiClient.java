// Stand-in for the library API client that an ApiCallbackAdapter is made for; nothing is called on it.
package unnamed;

public interface ApiClient {
}
