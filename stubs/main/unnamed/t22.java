// Stand-in for kotlin's ContinuationImpl, the base of a suspend function's continuation; hands on to kotlin-stdlib.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class t22 extends ContinuationImpl {
    public t22(Continuation completion) {
        super(completion);
    }
}
