// Stand-in for a library API response handed to an ApiCallback.
package unnamed;

public interface ApiResponse {
}
