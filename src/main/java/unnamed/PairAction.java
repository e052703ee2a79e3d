/*
 * Callback that takes two arguments and returns nothing.
 */
package unnamed;

public interface PairAction
{

    void accept(Object x, Object y);
}
