// Stand-in for Kotlin's null-safe hashCode as the decompiled code names it: 0 for null.
package unnamed;

import java.util.Objects;

import kotlinx.serialization.KSerializer;

public final class NullSafe {
    private NullSafe() {
    }

    /** kotlinx.serialization's empty serializer array, for serializers without type parameters. */
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    public static int hash(Object value) {
        return Objects.hashCode(value);
    }
}
