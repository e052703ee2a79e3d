package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancelledOnEntryJob extends g01 {

    public final boolean isCancelledOnEntry;

    public CancelledOnEntryJob() {
        super(/* active= */ true);

        this.y(null);

        // Walks up the parent chain; true as soon as any ancestor reports t().
        final AtomicReferenceFieldUpdater stateUpdater = g01.b;
        final xz0 parentHandle;
        final tr state = (tr) stateUpdater.get(this);
        if (state instanceof ur) {
            parentHandle = (ur) state;
        } else {
            parentHandle = null;
        }

        if (parentHandle != null) {
            g01 ancestor = parentHandle.h();
            while (true) {
                if (ancestor.t()) {
                    this.isCancelledOnEntry = true;
                    break;
                }
                final tr ancestorState = (tr) stateUpdater.get(ancestor);
                final xz0 ancestorHandle;
                if (ancestorState instanceof ur) {
                    ancestorHandle = (ur) ancestorState;
                } else {
                    ancestorHandle = null;
                }
                if (ancestorHandle == null) {
                    this.isCancelledOnEntry = false;
                    break;
                }
                ancestor = ancestorHandle.h();
            }
        } else {
            this.isCancelledOnEntry = false;
        }
    }

    @Override
    public final boolean u() {
        return true;
    }

    @Override
    public final boolean t() {
        return this.isCancelledOnEntry;
    }
}
