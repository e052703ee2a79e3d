// Stand-in for Play services' Preconditions.checkNotEmpty: refuses a null or empty string.
package unnamed;

import android.text.TextUtils;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
