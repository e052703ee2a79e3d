// Stand-in for AndroidX's WindowInsetsCompat: platform insets behind the API 30 implementation.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsCompat {
    public final LegacyInsetsCompat impl;

    private InsetsCompat(WindowInsets insets) {
        this.impl = new ApiInsetsCompat(this, insets);
    }

    /** The view, when given, is the one the insets were dispatched to. */
    public static InsetsCompat wrap(WindowInsets insets, View view) {
        return new InsetsCompat(insets);
    }
}
