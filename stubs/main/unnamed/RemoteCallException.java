// Stand-in for Flutter's FlutterException: an error envelope's code, message and details.
package unnamed;

public final class RemoteCallException extends RuntimeException {
    public final String code;
    public final Object details;

    public RemoteCallException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
