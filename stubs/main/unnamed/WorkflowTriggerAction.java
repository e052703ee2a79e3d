// Stand-in for the paywall object ButtonComponent.Action.WorkflowTrigger.
package unnamed;

public final class WorkflowTriggerAction {
    public static final WorkflowTriggerAction INSTANCE = new WorkflowTriggerAction();
}
