/*
 * Keeps one lazily created manager that passes drawable lookups to a shared TintResourceStore, and
 * applies tint specs to drawables. getInstance creates the singleton on first call and installs a
 * DrawableHooks on the store; getDrawable then delegates each lookup under the instance's lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class DrawableResourceManager {
    public static DrawableResourceManager instance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public TintResourceStore resourceManager;

    public static synchronized DrawableResourceManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Everything runs under the class lock, so synchronized getInstance callers never see the
     * instance before its store and hooks are set.
     */
    public static synchronized void createInstance() {
        if (instance == null) {
            DrawableResourceManager manager = new DrawableResourceManager();
            instance = manager;
            manager.resourceManager = TintResourceStore.get();
            TintResourceStore store = instance.resourceManager;
            DrawableHooks hooks = new DrawableHooks(0);
            synchronized (store) {
                store.hooks = hooks;
            }
        }
    }

    public final synchronized Drawable getDrawable(Context context, int i) {
        return this.resourceManager.getDrawable(context, i);
    }

    /**
     * If mutate returns a different object, the tint is skipped and only logged. With neither a
     * tint list nor a mode, the filter is cleared. Otherwise the list's color for state (0 if none
     * matches) and the spec's mode, or the default mode, build the filter.
     */
    public static void applyTint(Drawable drawable, TintSpec spec, int[] state) {
        PorterDuff.Mode mode = TintResourceStore.defaultTintMode;
        if (DrawableUtils.canSafelyMutate(drawable) && drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }
        boolean hasTintList = spec.hasTintList;
        if (!hasTintList && !spec.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList colorStateList = hasTintList ? (ColorStateList) spec.tintList : null;
        PorterDuff.Mode filterMode = spec.hasTintMode ? (PorterDuff.Mode) spec.tintMode : TintResourceStore.defaultTintMode;
        drawable.setColorFilter((colorStateList == null || filterMode == null) ? null : TintResourceStore.createTintFilter(colorStateList.getColorForState(state, 0), filterMode));
    }
}
