/*
 * Declares boolean queries for a callable's declaration modifiers, including suspend.
 */
package unnamed;

public interface FunctionModifiers extends CallableReference, FunctionType {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
