// Stand-in for AppCompat's ResourceManagerInternal: the one store that loads drawables and makes tint filters.
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintResourceStore {
    public static final PorterDuff.Mode defaultTintMode = PorterDuff.Mode.SRC_IN;
    private static TintResourceStore instance;
    /** Hooks that AppCompat's drawable manager installs. */
    public DrawableHooks hooks;

    public static synchronized TintResourceStore get() {
        if (instance == null) {
            instance = new TintResourceStore();
        }
        return instance;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static PorterDuffColorFilter createTintFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
