// Stand-in for Google Play services' AdvertisingIdClient: this build has no Play services to ask.
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class UserIdProvider {
    private UserIdProvider() {
    }

    public static UserIdHolder load(Context context) throws PlatformException, IOException {
        throw new PlatformException("Google Play services is not available");
    }
}
