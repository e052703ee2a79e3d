// Stand-in for RevenueCat's device-identifiers fetcher as DispatchRunnable names it; PluginHub is one
// (a WindowConfigurer), and its getAppUserId is the advertising-id lookup.
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

public interface DeviceInfo {
    /** The Amazon advertising id; none when the user limits ad tracking. */
    static String identifierFor(Application application) {
        ContentResolver resolver = application.getContentResolver();
        if (Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0) return null;
        return Settings.Secure.getString(resolver, "advertising_id");
    }
}
