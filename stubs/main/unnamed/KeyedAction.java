// Stand-in for the R8 class of Kotlin actions that PluginHub's static handlers hold; key picks the action.
package unnamed;

public record KeyedAction(int key) {
}
