// Stand-in for the clock that QueryProductDetailsUseCaseParams holds; compared by value only.
package unnamed;

public interface DateProvider {
}
