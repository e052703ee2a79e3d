/*
 * Job that starts active with no parent passed in, then fixes handlesException once by following
 * the parent handles stored in JobSupport.PARENT_HANDLE; getOnCancelComplete always returns true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancelledOnEntryJob extends JobSupport {

    public final boolean handlesException;

    public CancelledOnEntryJob() {
        super(/* active= */ true);

        // Runs before PARENT_HANDLE is read, so the walk below sees whatever handle this call
        // leaves on the job.
        this.initParentJob(null);

        // Walks up the parent chain; true as soon as any ancestor handles exceptions.
        final AtomicReferenceFieldUpdater stateUpdater = JobSupport.PARENT_HANDLE;
        final JobNode parentHandle;
        final ChildHandle state = (ChildHandle) stateUpdater.get(this);
        // Only a ChildHandleNode links to a parent job; null or any other handle ends the search
        // at once with false.
        if (state instanceof ChildHandleNode) {
            parentHandle = (ChildHandleNode) state;
        } else {
            parentHandle = null;
        }

        if (parentHandle != null) {
            JobSupport ancestor = parentHandle.getJob();
            while (true) {
                if (ancestor.getHandlesException()) {
                    this.handlesException = true;
                    break;
                }
                final ChildHandle ancestorState = (ChildHandle) stateUpdater.get(ancestor);
                final JobNode ancestorHandle;
                if (ancestorState instanceof ChildHandleNode) {
                    ancestorHandle = (ChildHandleNode) ancestorState;
                } else {
                    ancestorHandle = null;
                }
                // Reaching an ancestor without a ChildHandleNode means no job up the chain handled
                // exceptions, so the result is false.
                if (ancestorHandle == null) {
                    this.handlesException = false;
                    break;
                }
                ancestor = ancestorHandle.getJob();
            }
        } else {
            this.handlesException = false;
        }
    }

    @Override
    public final boolean getOnCancelComplete() {
        return true;
    }

    @Override
    public final boolean getHandlesException() {
        return this.handlesException;
    }
}
