// Stand-in for the library executor whose failed commands are rethrown on its handler's thread.
package unnamed;

public final class CommandExecutor {
    /** The android.os.Handler failures go to; none drops them after logging. */
    public final Object handler;

    public CommandExecutor(Object handler) {
        this.handler = handler;
    }
}
