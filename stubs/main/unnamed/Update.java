// Stand-in for the update that PluginHub passes on to its lambda; only passed along.
package unnamed;

public interface Update {
}
