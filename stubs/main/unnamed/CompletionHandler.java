// Stand-in for kotlinx.coroutines' completion handler: told the cause, none for a normal completion.
package unnamed;

public interface CompletionHandler {
    void invoke(Throwable cause);
}
