/*
 * Continuation for SuspendingService.runSuspending: when resumed it records the result, flags the
 * state and calls runSuspending again with itself, which reads its saved progress from the fields.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase
{

    public SuspendingService target;

    public final SuspendingService receiver;
    public Object result;
    public int state;

    public SuspendingContinuation(SuspendingService receiver, ContinuationBase completion)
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
        return this.receiver.runSuspending(this);
    }
}
