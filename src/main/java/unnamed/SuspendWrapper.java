package unnamed;

public final class SuspendWrapper extends sz {

    // Object whose suspend method d(...) this continuation resumes.
    public final qv1 owner;

    public r32 stateHolder;
    public j4 scope;
    public String tag;

    // Resume value and label bits of this continuation.
    public Object result;
    public int flags;

    public SuspendWrapper(qv1 owner, sz continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.flags |= Integer.MIN_VALUE;
        this.result = result;
        return this.owner.d(null, null, null, null, this);
    }
}
