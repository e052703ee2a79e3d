// Stand-in for the diagnostics tracker that QueryProductDetailsUseCaseParams holds; compared by value only.
package unnamed;

public interface DiagnosticsTracker {
}
