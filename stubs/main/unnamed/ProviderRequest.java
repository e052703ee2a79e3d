// Stand-in for the R8-merged class that PluginHub uses as the keyboard channel's handler, Firebase's
// OAuth provider builder and the holder of a cursor request: two untyped fields and the cursor table.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class ProviderRequest implements MethodCallHandler {
    /** Cursor names to pointer shapes, built by the first setCursor call. */
    public static IconMap iconMap;
    public Object cursorTarget;
    public Object action;

    /** The keyboard channel's handler for the hub. */
    public ProviderRequest(Object hub) {
    }

    /** The builder for a sign-in with providerId on auth. */
    public ProviderRequest(String providerId, FirebaseAuth auth) {
        this.cursorTarget = providerId;
        this.action = auth;
    }

    /** The hub holds no keyboard state, so every call answers not implemented. */
    @Override
    public void onMethodCall(MethodCall call, MethodChannelResult result) {
        result.notImplemented();
    }
}
