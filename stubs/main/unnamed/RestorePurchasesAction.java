// Stand-in for the paywall object ButtonComponent.Action.RestorePurchases.
package unnamed;

public final class RestorePurchasesAction {
    public static final RestorePurchasesAction INSTANCE = new RestorePurchasesAction();
}
