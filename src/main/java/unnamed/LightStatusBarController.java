/*
 * Insets controller that switches the light navigation bar look through window and decor-view
 * flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// Toggles the light navigation bar appearance.
public final class LightStatusBarController extends WindowInsetsControllerImpl {

    public LightStatusBarController(final Window window) {
        super(window);
    }

    @Override
    public final void setAppearanceLightNavigationBars(final boolean light) {
        int visibility;
        if (light) {
            // clear FLAG_TRANSLUCENT_NAVIGATION flag:
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The light flag only takes visible effect when the window draws its own bar
            // backgrounds and is not translucent, which the two flag changes above arrange.
            visibility = this.window.getDecorView().getSystemUiVisibility();
            this.window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            // Turning light off only clears the bit; the window flags set in the other branch stay
            // as they are.
            visibility = this.window.getDecorView().getSystemUiVisibility();
            this.window.getDecorView().setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
