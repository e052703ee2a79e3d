// Stand-in for kotlin.reflect's KCallable as FunctionModifiers names it.
package unnamed;

public interface CallableReference {
}
