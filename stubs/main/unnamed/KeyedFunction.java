// Stand-in for the R8 class of Kotlin functions that PluginHub's static handlers hold; key picks the function.
package unnamed;

public record KeyedFunction(int key) {
}
