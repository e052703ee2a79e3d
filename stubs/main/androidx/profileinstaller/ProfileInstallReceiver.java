// Stand-in for AndroidX's ProfileInstallReceiver: a broadcast receiver whose result code the installer sets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;

public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
