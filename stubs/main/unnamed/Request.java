// Stand-in for the request that PluginHub's forwarders pass along.
package unnamed;

public interface Request {
}
