// Stand-in for the copy of a request that PluginHub forwards: the request with its defaults (null, 0).
package unnamed;

public record RequestWrapper(Request request, Object extra, int flags) implements Request {
}
