// Stand-in for the forwarder that hands out its delegate and forwards requests.
package unnamed;

public interface ContinuationForwarder extends RequestForwarder {
    Delegate getDelegate();
}
