package unnamed;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.usernames.Username;

/**
 * Runs one of two Username calls through FilterExceptions. Mode 0 makes the username's proof;
 * every other mode value makes its link.
 */
public final class UsernameNativeOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final Username username;
    public final byte[] bytes;

    public UsernameNativeOperation(Username username, byte[] bytes, int mode) {
        this.mode = mode;
        this.username = username;
        this.bytes = bytes;
    }

    @Override
    public final Object run() throws Exception {
        switch(this.mode) {
            case 0:
                return Native.Username_Proof(this.username.getUsername(), this.bytes);
            default:
                return Native.UsernameLink_Create(this.username.getUsername(), this.bytes);
        }
    }
}
