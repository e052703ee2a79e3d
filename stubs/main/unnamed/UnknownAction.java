// Stand-in for the paywall object ButtonComponent.Action.Unknown.
package unnamed;

public final class UnknownAction {
    public static final UnknownAction INSTANCE = new UnknownAction();
}
