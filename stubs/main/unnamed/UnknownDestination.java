// Stand-in for the paywall object ButtonComponent.Destination.Unknown.
package unnamed;

public final class UnknownDestination {
    public static final UnknownDestination INSTANCE = new UnknownDestination();
}
