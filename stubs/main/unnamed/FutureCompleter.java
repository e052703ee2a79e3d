// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer: completes its future, here with a failure.
package unnamed;

public final class FutureCompleter {
    /** The ResultFuture it completes. */
    public final Object future;

    public FutureCompleter(ResultFuture future) {
        this.future = future;
    }

    public void setException(Exception exception) {
        ResultFuture resultFuture = (ResultFuture) future;
        if (BaseFuture.atomicHelper.compareAndSetValue(resultFuture, null, new BaseFuture.Failure(exception))) {
            BaseFuture.complete(resultFuture);
        }
    }
}
