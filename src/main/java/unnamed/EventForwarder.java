/*
 * Mapper that passes each value to one of the two callbacks held in an EventCallbacks, chosen by
 * kind, and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class EventForwarder implements Mapper {

    // 0 forwards d20 events to callbacks.b, anything else forwards vv1 events to callbacks.c.
    public final int kind;

    public final EventCallbacks callbacks;

    public EventForwarder(EventCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object value) {
        EventCallbacks callbacks = this.callbacks;
        switch (this.kind) {
            case 0: {
                d20 event = (d20) value;
                // The cast above runs before this null check, so a value of the wrong type throws
                // ClassCastException even when callbacks is null.
                if (callbacks != null) {
                    callbacks.b.invoke(event);
                }
                return Unit.INSTANCE;
            }
            default: {
                vv1 event = (vv1) value;
                if (callbacks != null) {
                    callbacks.c.invoke(event);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
