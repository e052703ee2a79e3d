// Stand-in for the parameters interface of a store use case: whether the app is in the background.
package unnamed;

public interface UseCaseParams {
    boolean isAppInBackground();
}
