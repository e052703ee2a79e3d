// Stand-in for AndroidX's WindowInsetsControllerCompat implementation base: the window and the light-bar switch.
package unnamed;

import android.view.Window;

public abstract class WindowInsetsControllerImpl {
    protected final Window window;

    public WindowInsetsControllerImpl(Window window) {
        this.window = window;
    }

    /** Light (dark icons) navigation bar on or off. */
    public abstract void setAppearanceLightNavigationBars(boolean light);
}
