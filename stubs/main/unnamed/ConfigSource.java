// Stand-in for the remote-config source that RemoteConfigSourceHandle holds; compared by value only.
package unnamed;

public interface ConfigSource {
}
