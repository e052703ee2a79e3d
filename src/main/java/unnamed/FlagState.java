/*
 * Two shared StateKind instances, PRIMARY and SECONDARY, with no fields of their own.
 */
package unnamed;

public final class FlagState extends StateKind
{
    public static final FlagState PRIMARY = new FlagState();
    public static final FlagState SECONDARY = new FlagState();
}
