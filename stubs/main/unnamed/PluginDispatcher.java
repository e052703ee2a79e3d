// Stand-in for Flutter's ScribeChannel: holds the handwriting handler (null until one is set).
package unnamed;

public final class PluginDispatcher {
    public Object target;
}
