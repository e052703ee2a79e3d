// Stand-in for the object whose four-argument suspend function SuspendWrapper resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingOwner {
    Object invoke(Object a, Object b, Object c, Object d, Continuation continuation);
}
