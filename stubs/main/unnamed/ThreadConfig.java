// Stand-in for Firebase's CustomThreadFactory: the priority and StrictMode policy of its threads.
package unnamed;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int priority;
    /** None leaves the thread's policy as it is. */
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
