// Stand-in for Firebase Auth's check whether an app may sign in with Facebook through a generic provider.
package unnamed;

public final class AuthChecks {
    private AuthChecks() {
    }

    /** No app here is allowed to: Facebook's terms require its own SDK. */
    public static boolean isSupported(Object app) {
        return false;
    }
}
