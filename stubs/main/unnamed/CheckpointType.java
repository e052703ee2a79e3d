// Stand-in for the checkpoint type enum; its companion's serializer is the one SerializerFactory's id 25 builds, made once.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum CheckpointType {
    STANDARD,
    CUSTOM;

    public static final Companion Companion = new Companion();
    private static final Lazy SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(25));

    public static final class Companion {
        public KSerializer serializer() {
            return (KSerializer) SERIALIZER.getValue();
        }
    }
}
