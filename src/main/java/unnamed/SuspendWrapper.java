package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {

    // Object whose suspend method invoke(...) this continuation resumes.
    public final SuspendingOwner owner;

    public SuspendedState stateHolder;
    public SuspendedScope scope;
    public String tag;

    // Resume value and label bits of this continuation.
    public Object result;
    public int flags;

    public SuspendWrapper(SuspendingOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.flags |= Integer.MIN_VALUE;
        this.result = result;
        return this.owner.invoke(null, null, null, null, this);
    }
}
