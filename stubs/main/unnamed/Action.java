// Stand-in for the one-argument Kotlin lambda that PluginHub hands a message or an update.
package unnamed;

public interface Action {
    Object invoke(Object value);
}
