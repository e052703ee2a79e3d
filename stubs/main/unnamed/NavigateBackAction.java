// Stand-in for the paywall object ButtonComponent.Action.NavigateBack.
package unnamed;

public final class NavigateBackAction {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();
}
