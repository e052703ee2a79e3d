// Stand-in for the request signing data that JsonMessageCodec's header constructor takes; nothing is called on it.
package unnamed;

public interface SignatureInfo {
}
