// Stand-in for kotlinx.coroutines' JobSupport: a job's link to its parent and its one-time completion.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class JobSupport extends AbstractCoroutineContextElement implements Job {
    /** The parent-handle slot: a ChildHandleNode naming the parent job, or null. */
    public static final AtomicReferenceFieldUpdater PARENT_HANDLE =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "parentHandle");

    private volatile Object parentHandle;
    private boolean completing;

    public JobSupport(boolean active) {
        super(JobKey.INSTANCE);
    }

    /** Links this job to its parent job (none when null). */
    public final void initParentJob(Job parent) {
        PARENT_HANDLE.set(this, parent == null ? null : new ChildHandleNode((JobSupport) parent));
    }

    /**
     * Completes this job with proposedUpdate (a CompletedExceptionally for a failure), once, and returns the final
     * state. A failure is handled when it is a cancellation or the parent handles exceptions.
     */
    public final Object makeCompletingOnce(Object proposedUpdate) {
        synchronized (this) {
            if (completing) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate);
            }
            completing = true;
        }
        if (proposedUpdate instanceof CompletedExceptionally) {
            CompletedExceptionally failure = (CompletedExceptionally) proposedUpdate;
            Object parent = PARENT_HANDLE.get(this);
            if (failure.cause instanceof CancellationException || (parent instanceof ChildHandleNode && ((ChildHandleNode) parent).getJob().getHandlesException())) {
                CompletedExceptionally.HANDLED.set(failure, 1);
            }
        }
        onCompletionInternal(proposedUpdate);
        return proposedUpdate;
    }

    /** Called with the final state when the job completes. */
    public void onCompletionInternal(Object state) {
    }

    /** Called after a resume has completed the job. */
    public void afterResume(Object state) {
    }

    /** The message of the job's cancellation exception. */
    public String cancellationExceptionMessage() {
        return "Job was cancelled";
    }

    /** A completion handler failed. */
    public void handleOnCompletionException(CompletionHandlerException exception) {
        throw exception;
    }

    /** Whether this job takes its children's failures. */
    public boolean getHandlesException() {
        return true;
    }

    /** Whether cancelling this job completes it. */
    public boolean getOnCancelComplete() {
        return false;
    }
}
