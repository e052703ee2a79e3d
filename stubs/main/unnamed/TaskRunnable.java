// Stand-in for the library lambda that rethrows a command's failure (kind 1) on the handler's thread.
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Throwable failure;

    public TaskRunnable(int kind, Throwable failure) {
        this.kind = kind;
        this.failure = failure;
    }

    @Override
    public void run() {
        throw new RuntimeException(failure);
    }
}
