// Stand-in for the result type that ApiCallbackAdapter's responses are.
package unnamed;

public interface ApiResult extends ApiResponse {
}
