// Stand-in for AppCompat's DrawableUtils.canSafelyMutateDrawable: a container is as safe as its children.
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static boolean canSafelyMutate(Drawable drawable) {
        if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state instanceof DrawableContainer.DrawableContainerState) {
                for (Drawable child : ((DrawableContainer.DrawableContainerState) state).getChildren()) {
                    if (child != null && !canSafelyMutate(child)) return false;
                }
            }
        } else if (drawable instanceof DrawableWrapper) {
            Drawable wrapped = ((DrawableWrapper) drawable).getDrawable();
            return wrapped == null || canSafelyMutate(wrapped);
        }
        // A compat-wrapped drawable (androidx WrappedDrawable) ends here as mutable in this stub;
        // AppCompat instead checks the drawable it wraps.
        return true;
    }
}
