// Stand-in for the enum of remote-config purposes that RemoteConfigSourceHandle holds; no constant is named.
package unnamed;

public enum ConfigPurpose {
}
