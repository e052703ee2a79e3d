// Stand-in for kotlinx.coroutines' JobSupport: a job's link to its parent and its one-time completion.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class g01 extends e00 implements nz0 {
    /** The parent-handle slot: an ur naming the parent job, or null. */
    public static final AtomicReferenceFieldUpdater b =
            AtomicReferenceFieldUpdater.newUpdater(g01.class, Object.class, "parentHandle");

    private volatile Object parentHandle;
    private boolean completing;

    public g01(boolean active) {
        super(yt0.g);
    }

    /** Links this job to its parent job (none when null). */
    public final void y(nz0 parent) {
        b.set(this, parent == null ? null : new ur((g01) parent));
    }

    /**
     * Completes this job with proposedUpdate (an mv for a failure), once, and returns the final state. A failure
     * is handled when it is a cancellation or the parent handles exceptions (t()).
     */
    public final Object D(Object proposedUpdate) {
        synchronized (this) {
            if (completing) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate);
            }
            completing = true;
        }
        if (proposedUpdate instanceof mv) {
            mv failure = (mv) proposedUpdate;
            Object parent = b.get(this);
            if (failure.a instanceof CancellationException || (parent instanceof ur && ((ur) parent).h().t())) {
                mv.b.set(failure, 1);
            }
        }
        H(proposedUpdate);
        return proposedUpdate;
    }

    /** Called with the final state when the job completes. */
    public void H(Object state) {
    }

    /** Called after a resume has completed the job. */
    public void h(Object state) {
    }

    /** The message of the job's cancellation exception. */
    public String m() {
        return "Job was cancelled";
    }

    /** A completion handler failed. */
    public void x(nv exception) {
        throw exception;
    }

    /** Whether this job takes its children's failures. */
    public boolean t() {
        return true;
    }

    /** Whether cancelling this job completes it. */
    public boolean u() {
        return false;
    }
}
