// Stand-in for kotlinx.coroutines' Dispatchers: the default dispatcher.
package unnamed;

public final class DispatcherSet {
    public static final JobDispatcher primary = new JobDispatcher();

    private DispatcherSet() {
    }
}
