// Stand-in for the transport interface that TransportMarker extends.
package unnamed;

public interface Transport {
}
