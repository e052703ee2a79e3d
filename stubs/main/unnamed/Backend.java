// Stand-in for the backend that DelegateWrapper holds.
package unnamed;

public interface Backend {
}
