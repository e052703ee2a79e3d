// Stand-in for RevenueCat's device-identifiers fetcher: gets them for the application, then calls back.
package unnamed;

import android.app.Application;

public interface WindowConfigurer extends DeviceInfo {
    void configure(Application application, Result result);
}
