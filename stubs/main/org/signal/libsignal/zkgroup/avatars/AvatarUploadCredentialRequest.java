// Stand-in for libsignal's AvatarUploadCredentialRequest, which the served libsignal-client 0.86.5 lacks (added later).
package org.signal.libsignal.zkgroup.avatars;

public final class AvatarUploadCredentialRequest {
    /** Checks serialized contents; 0.86.5 has no native check for avatar credentials, so none passes. */
    public static void checkValidContents(byte[] contents) {
        throw new UnsupportedOperationException("libsignal-client 0.86.5 has no AvatarUploadCredentialRequest");
    }
}
