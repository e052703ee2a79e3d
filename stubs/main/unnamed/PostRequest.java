// Stand-in for RevenueCat's backend call that posts a JSON body to an endpoint (kind 6: paywall events).
package unnamed;

import java.net.URL;
import java.util.Map;

public final class PostRequest {
    public final HttpClient client;
    public final URL endpoint;
    public final Map body;
    public final Object subject;
    public final int kind;

    public PostRequest(HttpClient client, URL endpoint, Map body, Object subject, int kind) {
        this.client = client;
        this.endpoint = endpoint;
        this.body = body;
        this.subject = subject;
        this.kind = kind;
    }
}
