/*
 * Produces one value per call, chosen by the id fixed at construction: id 0 yields a random int
 * and every other id yields a serializer. The cases build sealed-class serializers from parallel
 * subclass and serializer arrays, fetch companion serializers, wrap element serializers in list
 * serializers, create serializers for single object instances and build enum serializers from
 * parallel name arrays. Cases that call a constructor build a new serializer on each invoke.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;

public final class SerializerFactory implements ValueProducer {
    /**
     * Picks the branch of invoke; it is final, so an instance always produces the same kind of
     * value.
     */
    public final int id;

    public SerializerFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Random value of at least 65536.
                return RandomBase.DEFAULT.nextInt(2147418112) + 65536;
            case 1:
                // The subclass array and the serializer array are paired by position, so the
                // serializer at index i must handle the class at index i; a new subclass needs an
                // entry at the same index in both.
                return new SealedSerializer("com.revenuecat.purchases.common.events.BackendEvent", KotlinClasses.of(BackendEvent.class), new KClass[]{KotlinClasses.of(FirstBackendEvent.class), KotlinClasses.of(SecondBackendEvent.class), KotlinClasses.of(ThirdBackendEvent.class), KotlinClasses.of(FourthBackendEvent.class), KotlinClasses.of(FifthBackendEvent.class), KotlinClasses.of(SixthBackendEvent.class)}, new KSerializer[]{FirstBackendEventSerializer.INSTANCE, SecondBackendEventSerializer.INSTANCE, ThirdBackendEventSerializer.INSTANCE, FourthBackendEventSerializer.INSTANCE, FifthBackendEventSerializer.INSTANCE, SixthBackendEventSerializer.INSTANCE}, new Annotation[0]);
            case 2:
                return CheckpointType.Companion.serializer();
            case 3:
                return CheckpointHitResult.Companion.serializer();
            case 4:
                return FirstSerializableModel.Companion.serializer();
            case 5:
                return SecondSerializableModel.Companion.serializer();
            case 6:
                return ThirdSerializableModel.Companion.serializer();
            case 7:
                return new SealedSerializer("com.revenuecat.purchases.common.events.BackendStoredEvent", KotlinClasses.of(BackendStoredEvent.class), new KClass[]{KotlinClasses.of(FirstStoredEvent.class), KotlinClasses.of(SecondStoredEvent.class), KotlinClasses.of(ThirdStoredEvent.class), KotlinClasses.of(FourthStoredEvent.class), KotlinClasses.of(FifthStoredEvent.class), KotlinClasses.of(SixthStoredEvent.class)}, new KSerializer[]{FirstStoredEventSerializer.INSTANCE, SecondStoredEventSerializer.INSTANCE, ThirdStoredEventSerializer.INSTANCE, FourthStoredEventSerializer.INSTANCE, FifthStoredEventSerializer.INSTANCE, SixthStoredEventSerializer.INSTANCE}, new Annotation[0]);
            case 8:
                return FourthSerializableModel.Companion.serializer();
            case 9:
                return FifthSerializableModel.Companion.serializer();
            case 10:
                return SixthSerializableModel.Companion.serializer();
            case 11:
                // An ArrayList serializer whose elements use FirstElementSerializer; id 23 builds
                // the same serializer.
                return new ArrayListTypeSerializer(FirstElementSerializer.INSTANCE);
            case 12:
                // GenericContainer's serializer, given FirstItemSerializer for its type argument,
                // inside a WrappingSerializer.
                return new WrappingSerializer(GenericContainer.Companion.serializer(FirstItemSerializer.INSTANCE));
            case 13:
                // Each singleton serializer pairs a serial name with the single object instance it
                // stands for, with no annotations.
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Action.CloseWorkflow", CloseWorkflowAction.INSTANCE, new Annotation[0]);
            case 14:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Action.NavigateBack", NavigateBackAction.INSTANCE, new Annotation[0]);
            case 15:
                return SerializableButtonAction.Companion.serializer();
            case 16:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Action.RestorePurchases", RestorePurchasesAction.INSTANCE, new Annotation[0]);
            case 17:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Action.Unknown", UnknownAction.INSTANCE, new Annotation[0]);
            case 18:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Action.WorkflowTrigger", WorkflowTriggerAction.INSTANCE, new Annotation[0]);
            case 19:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Destination.CustomerCenter", CustomerCenterDestination.INSTANCE, new Annotation[0]);
            case 20:
                return new SingletonSerializer("com.revenuecat.purchases.paywalls.components.ButtonComponent.Destination.Unknown", UnknownDestination.INSTANCE, new Annotation[0]);
            case 21:
                return new ArrayListTypeSerializer(SecondElementSerializer.INSTANCE);
            case 22:
                return new WrappingSerializer(GenericContainer.Companion.serializer(SecondItemSerializer.INSTANCE));
            case 23:
                return new ArrayListTypeSerializer(FirstElementSerializer.INSTANCE);
            case 24:
                // Wire names follow the order of CheckpointHitResult.values(): the first constant
                // maps to present_ui and the fifth to unknown_checkpoint. Reordering the enum or
                // this array changes the mapping, and the annotation array needs one null entry
                // per constant.
                return InteropUtils.createEnumSerializer("com.revenuecat.purchases.checkpoints.CheckpointHitResult", CheckpointHitResult.values(), new String[]{"present_ui", "return_data", "no_match", "configuration_unavailable", "unknown_checkpoint"}, new Annotation[][]{null, null, null, null, null});
            case 25:
                // Same positional rule: the first CheckpointType constant maps to standard and the
                // second to custom.
                return InteropUtils.createEnumSerializer("com.revenuecat.purchases.checkpoints.CheckpointType", CheckpointType.values(), new String[]{"standard", "custom"}, new Annotation[][]{null, null});
            case 26:
                return ChecksumAlgorithm.Companion.serializer();
            case 27:
                // Four names for four ChecksumAlgorithm constants, matched by position; for
                // example, the third constant maps to sha512.
                return InteropUtils.createEnumSerializer("com.revenuecat.purchases.models.Checksum.Algorithm", ChecksumAlgorithm.values(), new String[]{"sha256", "sha384", "sha512", "md5"}, new Annotation[][]{null, null, null, null});
            case 28:
                return new ArrayListTypeSerializer(ThirdElementSerializer.INSTANCE);
            // Catches every id not listed, including negative ones, with the same serializer as id
            // 28.
            default:
                return new ArrayListTypeSerializer(ThirdElementSerializer.INSTANCE);
        }
    }
}
