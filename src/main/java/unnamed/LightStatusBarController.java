package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// Toggles the light navigation bar appearance.
public final class LightStatusBarController extends oz2 {

    public LightStatusBarController(final Window window) {
        super(window);
    }

    @Override
    public final void i(final boolean light) {
        int visibility;
        if (light) {
            // clear FLAG_TRANSLUCENT_NAVIGATION flag:
            this.a.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
            this.a.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            visibility = this.a.getDecorView().getSystemUiVisibility();
            this.a.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            visibility = this.a.getDecorView().getSystemUiVisibility();
            this.a.getDecorView().setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
