// Stand-in for the calls that R8 outlined from library code: the consumed window insets and a refusal.
package unnamed;

import android.view.WindowInsets;

public final class OutlinedCalls {
    private OutlinedCalls() {
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
