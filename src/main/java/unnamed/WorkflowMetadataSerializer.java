/*
 * Serializer for a two-field record of workflow and step identifiers. The static block builds one
 * shared instance and a descriptor whose required elements are workflow_id and step_id, and both
 * serialize and deserialize address them by element index 0 and 1. Decoding accepts the fields in
 * any order and passes the record constructor a bitmask of the fields it saw.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WorkflowMetadataSerializer implements GeneratedSerializer
{
    public static final WorkflowMetadataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    public WorkflowMetadataSerializer()
    {
        super();
    }

    @Override
    public final Object deserialize(Decoder decoder)
    {
        // Bit 0 means workflowId was read and bit 1 means stepId was read; for example, input with
        // only step_id gives 2.
        int seenMask;
        decoder.getClass();
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);
        String workflowId = null;
        seenMask = 0;
        // Loop flag, cleared when decodeElementIndex returns DECODE_DONE.
        int reading = 1;
        String stepId = null;
        while (reading != 0)
        {
            final int decodedIndex = composite.decodeElementIndex(serialDesc);
            switch (decodedIndex)
            {
                // The loop runs until the decoder reports the end, so a field that appears twice
                // keeps its last value.
                case CompositeDecoder.DECODE_DONE:
                    reading = 0;
                    break;
                case 0:
                    seenMask |= 1;
                    workflowId = composite.decodeStringElement(serialDesc, 0);
                    break;
                case 1:
                    seenMask |= 2;
                    stepId = composite.decodeStringElement(serialDesc, 1);
                    break;
                default:
                    // An index other than 0 or 1 goes to throwUnknownField, and the method returns
                    // null without ending the structure.
                    SerializationErrors.throwUnknownField(decodedIndex);
                    return null;
            }
        }
        composite.endStructure(serialDesc);
        // A field absent from the input is still null here, and the mask tells the record which
        // fields were supplied.
        return new WorkflowMetadataRecord(seenMask, workflowId, stepId);
    }


    @Override
    public final KSerializer[] childSerializers()
    {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices: index 0 and index 1 both use the string
        // serializer.
        return new KSerializer[] { stringSerializer, stringSerializer };
    }


    @Override
    public final KSerializer[] typeParametersSerializers()
    {
        return NullSafe.EMPTY_SERIALIZERS;
    }


    @Override
    public final SerialDescriptor getDescriptor()
    {
        return descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object value)
    {
        final WorkflowMetadataRecord metadata = (WorkflowMetadataRecord) value;
        metadata.getClass();
        final SerialDescriptor serialDesc = WorkflowMetadataSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);

        // Both elements are always written in index order, so the output holds workflow_id and
        // then step_id.
        output.encodeStringElement(serialDesc, 0, metadata.workflowId);
        output.encodeStringElement(serialDesc, 1, metadata.stepId);

        output.endStructure(serialDesc);
    }

    static
    {
        final WorkflowMetadataSerializer serializerInstance = new WorkflowMetadataSerializer();
        INSTANCE = serializerInstance;
        // The element count of 2 must equal the number of addElement calls, and those calls assign
        // indices 0 and 1, which the decode switch relies on.
        final PluginGeneratedSerialDescriptor descriptorInstance = new PluginGeneratedSerialDescriptor("com.revenuecat.purchases.common.caching.WorkflowMetadata", serializerInstance, 2);

        descriptorInstance.addElement("workflow_id", false);
        descriptorInstance.addElement("step_id", false);
        descriptor = descriptorInstance;
    }
}
