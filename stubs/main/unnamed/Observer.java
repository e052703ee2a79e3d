// Stand-in for RevenueCat's dispatcher: an executor that runs the work it is given.
package unnamed;

import java.util.concurrent.Executor;

public interface Observer extends Executor {
    static void subscribe(Observer observer, Runnable work) {
        observer.execute(work);
    }
}
