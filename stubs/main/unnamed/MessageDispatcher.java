// Stand-in for the callbacks that hand a message or an event on to a two-argument lambda.
package unnamed;

public interface MessageDispatcher {
    void dispatch(Message message);

    void handleEvent(Event event);
}
