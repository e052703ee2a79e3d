// Stand-in for the transport context that ConnectivityRetryTask uploads for; nothing is called on it.
package unnamed;

public interface RetryRequest {
}
