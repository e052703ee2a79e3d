/*
 * Continuation for a suspending call on SuspendingService: invokeSuspend stores the resumed value,
 * flags the state and calls runWithHolder again with this object, which keeps its progress in the
 * fields.
 */
package unnamed;

public final class ContinuationWithSource extends ContinuationBase
{

    public SuspendingService target;

    public StateHolder holder;

    public final SuspendingService receiver;
    public Object result;
    public int state;

    public ContinuationWithSource(SuspendingService receiver, ContinuationBase completion)
    {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // sign bit marks a resumed call for the suspended method
        this.state |= Integer.MIN_VALUE;
        return this.receiver.runWithHolder(this);
    }
}
