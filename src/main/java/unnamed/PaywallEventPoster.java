/*
 * Sends paywall events to a fixed endpoint. Each event is encoded to a JSON map and queued on the
 * shared HTTP client with its success and error callbacks. If encoding fails, the failure is
 * reported and handed to onError.
 */
package unnamed;

import java.net.URL;
import java.util.LinkedHashMap;

import kotlin.Pair;

public final class PaywallEventPoster {
    public final HttpClient client;
    public final URL endpoint;

    public PaywallEventPoster(HttpClient client, URL endpoint) {
        this.client = client;
        this.endpoint = endpoint;
    }

    public final void postPaywallEvent(PaywallEvent event, RequestScope headers, ResultCallback onSuccess, ErrorCallback onError) {
        HttpClient httpClient = this.client;
        URL url = this.endpoint;
        // The getClass calls throw on null headers or endpoint before any encoding work is done.
        headers.getClass();
        url.getClass();
        Json json = JsonDefaults.INSTANCE;
        json.getClass();
        KSerializer serializerLazy = PaywallEvent.Companion.serializer();
        serializerLazy.getClass();
        LinkedHashMap encoded = CommonUtils.encodeToMap(JsonTreeWriter.encode(json, event, serializerLazy));
        // A null map means encoding failed; a PurchaseError is reported and then passed to onError
        // with true.
        if (encoded != null) {
            PostRequest postRequest = new PostRequest(httpClient, url, encoded, event, 6);
            // Holds the client's lock while reading its queue and timeout and enqueuing, so this
            // does not interleave with other callers that use the same lock.
            synchronized (httpClient) {
                String dispatcherType = event.id();
                Pair pair = new Pair(onSuccess, onError);
                httpClient.enqueue(httpClient.queue, postRequest, httpClient.timeout, dispatcherType, pair, headers);
            }
        } else {
            PurchaseError nightmare = new PurchaseError(PurchaseErrorCode.UnknownError, "Error encoding paywall event request");
            CommonUtils.report(nightmare);
            onError.invoke(nightmare, true);
        }
    }
}
