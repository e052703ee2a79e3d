/*
 * Adapts API callbacks to a ResultSink, and kind decides how a success is reported: kind 0
 * delivers null, and any other kind calls complete. Every failure becomes sink.fail with an error
 * built from the message.
 */
package unnamed;

import java.util.Objects;

public final class ApiCallbackAdapter implements ApiCallback {
    public final int kind;
    public final ResultSink sink;

    /**
     * Only a kind other than 1 checks client for null, and a null client throws
     * NullPointerException there; client is not stored.
     */
    public ApiCallbackAdapter(ApiClient client, ResultSink sink, int i) {
        kind = i;
        switch (i) {
            case 1:
                this.sink = sink;
                return;
            default:
                this.sink = sink;
                Objects.requireNonNull(client);
                return;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        int kind = this.kind;
        ResultSink sink = this.sink;
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the response is not an ApiResult.
                ApiResult result = (ApiResult) response;
                sink.deliver(null);
                return;
            default:
                ApiResult completed = (ApiResult) response;
                sink.complete();
                return;
        }
    }

    @Override
    public final void onFailure(String message) {
        int kind = this.kind;
        ResultSink sink = this.sink;
        switch (kind) {
            case 0:
                sink.fail(ErrorFactory.fromMessage(message));
                return;
            default:
                sink.fail(ErrorFactory.fromMessage(message));
                return;
        }
    }
}
