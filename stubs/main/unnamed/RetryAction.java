// Stand-in for the Uploader's lambda that, with no network, schedules the next attempt.
package unnamed;

public final class RetryAction implements Runnable {
    public final int attempt;
    public final RetryHolder holder;
    public final RetryRequest request;

    public RetryAction(int attempt, RetryHolder holder, RetryRequest request) {
        this.attempt = attempt;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        ((RetryScheduler) holder.taskHolder).scheduleRetry(request, attempt + 1, false);
    }
}
