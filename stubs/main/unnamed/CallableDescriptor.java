// Stand-in for the callable descriptor that PropertyDescriptor extends.
package unnamed;

public interface CallableDescriptor {
}
