// Stand-in for RevenueCat's lifecycle callbacks that keep the CurrentActivityTracker on the resumed activity.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class CurrentActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        CurrentActivityTracker.INSTANCE.resumed(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CurrentActivityTracker.INSTANCE.destroyed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
