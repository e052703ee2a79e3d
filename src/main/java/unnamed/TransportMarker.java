/*
 * Marker type extending Transport, adding no members of its own.
 */
package unnamed;

public interface TransportMarker extends Transport {
}
