// Stand-in for the library state value whose all-zero form PluginHub keeps as a shared default.
package unnamed;

public record EmptyState(int first, boolean second, boolean third, int fourth, int fifth) {
}
