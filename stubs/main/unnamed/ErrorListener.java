// Stand-in for Firebase's OnFailureListener.
package unnamed;

public interface ErrorListener {
    void onError(Exception exception);
}
