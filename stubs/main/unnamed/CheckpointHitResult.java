// Stand-in for the checkpoint hit result enum; its companion's serializer is the one SerializerFactory's id 24 builds, made once.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum CheckpointHitResult {
    PRESENT_UI,
    RETURN_DATA,
    NO_MATCH,
    CONFIGURATION_UNAVAILABLE,
    UNKNOWN_CHECKPOINT;

    public static final Companion Companion = new Companion();
    private static final Lazy SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(24));

    public static final class Companion {
        public KSerializer serializer() {
            return (KSerializer) SERIALIZER.getValue();
        }
    }
}
