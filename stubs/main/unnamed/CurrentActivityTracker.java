// Stand-in for RevenueCat's CurrentActivityTracker: weak references to the resumed activities; the current one is the last still alive.
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CurrentActivityTracker {
    public static final CurrentActivityTracker INSTANCE = new CurrentActivityTracker();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private CurrentActivityTracker() {
    }

    public synchronized Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) return activity;
        }
        return null;
    }

    /** The activity moves to the end; cleared references go. */
    synchronized void resumed(Activity activity) {
        ActivityRefFilter filter = new ActivityRefFilter(activity, 0);
        activities.removeIf(reference -> (Boolean) filter.invoke(reference));
        activities.add(new WeakReference<>(activity));
    }

    synchronized void destroyed(Activity activity) {
        ActivityRefFilter filter = new ActivityRefFilter(activity, 1);
        activities.removeIf(reference -> (Boolean) filter.invoke(reference));
    }
}
