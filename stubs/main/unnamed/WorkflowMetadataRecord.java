// Stand-in for the workflow metadata that WorkflowMetadataSerializer reads and writes: a workflow id and a step id.
package unnamed;

public final class WorkflowMetadataRecord {
    public final String workflowId;
    public final String stepId;

    /** The constructor the serializer calls: seenFields has bit 0 for workflow_id and bit 1 for step_id. */
    public WorkflowMetadataRecord(int seenFields, String workflowId, String stepId) {
        if ((seenFields & 3) != 3) {
            SerializationErrors.throwMissingField(seenFields, 3, WorkflowMetadataSerializer.INSTANCE.getDescriptor());
        }
        this.workflowId = workflowId;
        this.stepId = stepId;
    }
}
