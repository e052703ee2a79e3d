/*
 * Holds one byte array and a kind code, and routes the bytes to a libsignal call chosen by the
 * kind through whichever entry point the caller uses: run_2 returns a long from the call, run_3
 * only validates the serialized contents, run returns an object, and apply exports backup frames.
 * Callers must pair each kind with the matching method, because a kind that a method does not list
 * falls through to that method's default call instead of failing. run_2, run_3 and run declare
 * Exception, so failures from these calls reach the caller.
 */
package unnamed;

import org.signal.libsignal.crypto.Aes256GcmSiv;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.messagebackup.BackupJsonExporter;
import org.signal.libsignal.messagebackup.BackupKey;
import org.signal.libsignal.protocol.message.DecryptionErrorMessage;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.AuthCredentialWithPni;
import org.signal.libsignal.zkgroup.auth.AuthCredentialWithPniResponse;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredential;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialPresentation;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialRequest;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialRequestContext;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialResponse;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredential;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequest;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequestContext;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredential;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CallLinkSecretParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredential;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialPresentation;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequest;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredential;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;

/**
 * One object for two functional interfaces and two plain methods (run_2, run_3: their interfaces' run()
 * clashes with run()); kind picks the static call, and each method handles only its own subset of kinds.
 */
public final class LibsignalDispatcher implements FilterExceptions.ThrowingLongFunction,
        FilterExceptions.ThrowingNativeOperation
{
    /**
     * Never changes after construction, so a given instance always takes the same path within each
     * method.
     */
    public final int kind;

    // kind picks the libsignal call: 0 Aes256GcmSiv_New (run_2); 1 to 13, 16 to 25 and 28 the
    // CheckValidContents of one zkgroup class (run_3); 15 new BackupKey (run). Other kinds go to
    // DecryptionErrorMessage_Deserialize (run_2), DecryptionErrorMessage_ExtractFromSerializedContent
    // (run) and ExpiringProfileKeyCredentialResponse_CheckValidContents (run_3).
    // apply always uses BackupJsonExporter.exportFrames
    public final byte[] bytes;

    /**
     * The array is stored as passed and used by every method, so changing it later changes what
     * later calls receive.
     */
    public LibsignalDispatcher(byte[] bytes, int kind)
    {
        super();
        this.kind = kind;
        this.bytes = bytes;
    }

    /**
     * kind must suit the method called: here only 0 is distinct, and every other kind goes to
     * DecryptionErrorMessage_Deserialize.
     */
    public long run_2() throws Exception
    {
        byte[] arr = bytes;
        switch (kind)
        {
            case 0:
                return Native.Aes256GcmSiv_New(arr);

            default:
                return Native.DecryptionErrorMessage_Deserialize(arr);
        }
    }

    /**
     * Returns nothing, so a check can report a problem only by throwing. Kinds 0, 14, 15, 26 and
     * 27 have no case here and are checked as the default type, as is any value below 0 or above
     * 28.
     */
    public void run_3() throws Exception
    {
        // Each case returns right after its check, so only one validation runs per call.
        byte[] arr = bytes;
        switch (kind)
        {
            case 1:
                // Kinds 1 to 3 check the authentication credential types directly through Native.
                Native.AuthCredentialPresentation_CheckValidContents(arr);
                return;

            case 2:
                Native.AuthCredentialWithPni_CheckValidContents(arr);
                return;

            case 3:
                Native.AuthCredentialWithPniResponse_CheckValidContents(arr);
                return;

            // Kinds 4 to 8 go through the avatar credential classes' own static checkValidContents
            // instead of calling Native directly.
            case 4:
                AvatarUploadCredential.checkValidContents(arr);
                return;

            case 5:
                AvatarUploadCredentialPresentation.checkValidContents(arr);
                return;

            case 6:
                AvatarUploadCredentialRequest.checkValidContents(arr);
                return;

            case 7:
                AvatarUploadCredentialRequestContext.checkValidContents(arr);
                return;

            case 8:
                AvatarUploadCredentialResponse.checkValidContents(arr);
                return;

            case 9:
                // Kinds 9 to 13 check the backup authentication credential types.
                Native.BackupAuthCredential_CheckValidContents(arr);
                return;

            case 10:
                Native.BackupAuthCredentialPresentation_CheckValidContents(arr);
                return;

            case 11:
                Native.BackupAuthCredentialRequest_CheckValidContents(arr);
                return;

            case 12:
                Native.BackupAuthCredentialRequestContext_CheckValidContents(arr);
                return;

            case 13:
                Native.BackupAuthCredentialResponse_CheckValidContents(arr);
                return;

            // Kinds 16 to 25 check the call-link credential and parameter types, each one through
            // Native.
            case 16:
                Native.CallLinkAuthCredential_CheckValidContents(arr);
                return;

            case 17:
                Native.CallLinkAuthCredentialPresentation_CheckValidContents(arr);
                return;

            case 18:
                Native.CallLinkAuthCredentialResponse_CheckValidContents(arr);
                return;

            case 19:
                Native.CallLinkPublicParams_CheckValidContents(arr);
                return;

            case 20:
                Native.CallLinkSecretParams_CheckValidContents(arr);
                return;

            case 21:
                Native.CreateCallLinkCredential_CheckValidContents(arr);
                return;

            case 22:
                Native.CreateCallLinkCredentialPresentation_CheckValidContents(arr);
                return;

            case 23:
                Native.CreateCallLinkCredentialRequest_CheckValidContents(arr);
                return;

            case 24:
                Native.CreateCallLinkCredentialRequestContext_CheckValidContents(arr);
                return;

            case 25:
                Native.CreateCallLinkCredentialResponse_CheckValidContents(arr);
                return;

            case 28:
                // Kind 28 checks ExpiringProfileKeyCredential, while the default checks the
                // matching response type, so these two kinds must not be mixed up.
                Native.ExpiringProfileKeyCredential_CheckValidContents(arr);
                return;

            default:
                Native.ExpiringProfileKeyCredentialResponse_CheckValidContents(arr);
        }
    }

    /**
     * The long argument is passed first and the stored bytes second, and the exporter's result is
     * returned unchanged.
     */
    @Override
    public Object apply(long param)
    {
        return BackupJsonExporter.exportFrames(param, bytes);
    }

    @Override
    public Object run() throws Exception
    {
        // Only kind 15 differs; every other kind goes to DecryptionErrorMessage_ExtractFromSerializedContent.
        switch (kind)
        {
            // Kind 15 wraps the bytes in a new BackupKey object instead of calling Native.
            case 15:
                return new BackupKey(bytes);

            default:
                return Native.DecryptionErrorMessage_ExtractFromSerializedContent(bytes);
        }
    }

}
