// Stand-in for the object whose four-argument suspend function d SuspendWrapper resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface qv1 {
    Object d(Object a, Object b, Object c, Object d, Continuation continuation);
}
