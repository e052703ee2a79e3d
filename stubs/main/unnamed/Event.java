// Stand-in for the event that PluginHub passes on to its lambda; only passed along.
package unnamed;

public interface Event {
}
