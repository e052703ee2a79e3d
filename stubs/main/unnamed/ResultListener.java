// Stand-in for the listeners that take a value: a task's success, an update, incoming text.
package unnamed;

public interface ResultListener {
    void onSuccess(Object result);

    void notifyResult(Update update);

    void setText(Object text);
}
