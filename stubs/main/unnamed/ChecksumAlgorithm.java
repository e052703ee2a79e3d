// Stand-in for the checksum algorithm enum; its companion's serializer is the one SerializerFactory's id 27 builds, made once.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum ChecksumAlgorithm {
    SHA256,
    SHA384,
    SHA512,
    MD5;

    public static final Companion Companion = new Companion();
    private static final Lazy SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(27));

    public static final class Companion {
        public KSerializer serializer() {
            return (KSerializer) SERIALIZER.getValue();
        }
    }
}
