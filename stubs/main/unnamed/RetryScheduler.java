// Stand-in for Firebase datatransport's WorkScheduler: schedules an upload attempt.
package unnamed;

public interface RetryScheduler {
    void scheduleRetry(RetryRequest request, int attempt, boolean force);
}
