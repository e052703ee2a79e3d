// Stand-in for AndroidX's WindowInsetsControllerCompat implementation base: the window and the light-bar switch.
package unnamed;

import android.view.Window;

public abstract class oz2 {
    protected final Window a;

    public oz2(Window window) {
        this.a = window;
    }

    /** Light (dark icons) navigation bar on or off. */
    public abstract void i(boolean light);
}
