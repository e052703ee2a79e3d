// Stand-in for kotlin.reflect's KFunction as FunctionModifiers names it.
package unnamed;

public interface FunctionType {
    boolean isSuspend();
}
