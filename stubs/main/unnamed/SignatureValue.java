// Stand-in for the signature message that SignedDataMessage holds.
package unnamed;

public final class SignatureValue {
}
