// Stand-in for the delegate that a continuation forwarder hands out; only passed along.
package unnamed;

public interface Delegate {
}
