// Stand-in for AndroidX's WindowInsetsCompat implementation base: the platform insets it wraps and what it answers.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class LegacyInsetsCompat {
    public final WindowInsets platformInsets;

    public LegacyInsetsCompat(InsetsCompat rootInsets, WindowInsets insets) {
        this.platformInsets = insets;
    }

    public abstract InsetValues getInsets(int typeMask);

    public abstract InsetValues getInsetsIgnoringVisibility(int typeMask);

    public abstract void applyToView(View view);

    public abstract boolean isVisible(int typeMask);
}
