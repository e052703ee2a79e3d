/*
 * Exception that carries a message and a cause, both passed to BaseException.
 */
package unnamed;

public final class WrappedMessageException extends BaseException
{
    public WrappedMessageException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
