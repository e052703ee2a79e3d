// Stand-in for the paywall object ButtonComponent.Action.CloseWorkflow.
package unnamed;

public final class CloseWorkflowAction {
    public static final CloseWorkflowAction INSTANCE = new CloseWorkflowAction();
}
