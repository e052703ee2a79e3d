// Stand-in for the outlined data-class helpers: one hash step over a string field, and the end of toString.
package unnamed;

import java.util.Objects;

public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** (running hash + the value's hash, 0 for null) * factor. */
    public static int hashStep(int hash, int factor, String value) {
        return (hash + Objects.hashCode(value)) * factor;
    }

    public static String finishToString(String start, String value, String label, String last, String end) {
        return start + value + label + last + end;
    }
}
