// Stand-in for the paywall object ButtonComponent.Destination.CustomerCenter.
package unnamed;

public final class CustomerCenterDestination {
    public static final CustomerCenterDestination INSTANCE = new CustomerCenterDestination();
}
