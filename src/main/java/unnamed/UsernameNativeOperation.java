package unnamed;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.usernames.Username;

/**
 * Runs one of two Username calls through FilterExceptions. Mode 0 selects g; every other mode
 * value selects a.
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
    public final Object run() {
        switch(this.mode) {
            case 0:
                return Username.g(this.username, this.bytes);
            default:
                return Username.a(this.username, this.bytes);
        }
    }
}
