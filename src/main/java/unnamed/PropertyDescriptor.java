/*
 * Callable descriptor that also reports whether the property is const or lateinit.
 */
package unnamed;

public interface PropertyDescriptor extends CallableDescriptor
{
    boolean isConst();
    boolean isLateinit();
}
