// Stand-in for the receiver that ApiCallbackAdapter answers: a value, a plain completion or an error.
package unnamed;

public interface ResultSink {
    void deliver(Object value);

    void complete();

    void fail(Exception error);
}
