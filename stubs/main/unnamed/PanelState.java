// Stand-in for AppCompat's delegate as its menu presenter callbacks see it: the action-bar flag, the
// window, the destroyed flag, the panels, and its two panel calls (AppCompat's own work).
package unnamed;

import android.view.Window;

public abstract class PanelState {
    public boolean hasPanel;
    public Window window;
    public boolean isDismissing;
    public PanelItem[] items;

    /** Tells the window callback that the panel with this feature id closed, with its menu. */
    public abstract void replaceAt(int featureId, PanelItem panel, MenuBuilder menu);

    /** Closes the panel, telling the callback when animate is set. */
    public abstract void closeItem(PanelItem panel, boolean animate);
}
