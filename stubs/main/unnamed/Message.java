// Stand-in for the message that PluginHub dispatches; only passed along.
package unnamed;

public class Message {
}
