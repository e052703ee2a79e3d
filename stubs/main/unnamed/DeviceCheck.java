// Stand-in for Tink's check that only the platform's providers may make ciphers.
package unnamed;

import android.os.Build;

public final class DeviceCheck {
    private DeviceCheck() {
    }

    /** From Android 9, whose ciphers come from its own Conscrypt-based providers. */
    public static boolean isModernDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
