// Stand-in for the two-argument suspend function type (receiver, continuation) that starts a coroutine.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface fq0 extends Function2 {
}
