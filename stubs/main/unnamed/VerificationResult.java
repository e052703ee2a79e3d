// Stand-in for the sealed verification result type that VerifiedResult implements; nothing is called on it.
package unnamed;

public interface VerificationResult {
}
