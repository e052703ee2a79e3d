// Stand-in for a library API's callback: a response on success, a message on failure.
package unnamed;

public interface ApiCallback {
    void onSuccess(ApiResponse response);

    void onFailure(String message);
}
