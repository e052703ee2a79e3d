// Stand-in for the two-argument Kotlin lambda that PluginHub calls with an event or a message.
package unnamed;

public interface Method {
    Object invoke(Object first, Object second);
}
