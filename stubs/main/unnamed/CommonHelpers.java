// Stand-in for Kotlin's null-safe hashCode as the decompiled code names it: 0 for null.
package unnamed;

import java.util.Objects;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static int hashOf(Object value) {
        return Objects.hashCode(value);
    }
}
