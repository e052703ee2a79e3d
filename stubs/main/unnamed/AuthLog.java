// Stand-in for Firebase Auth's reporting of a refused request: logs it.
package unnamed;

import android.util.Log;

public final class AuthLog {
    private AuthLog() {
    }

    public static void report(String message) {
        Log.w("FirebaseAuth", message);
    }
}
