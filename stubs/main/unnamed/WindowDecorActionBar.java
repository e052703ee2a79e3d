// Stand-in for AppCompat's WindowDecorActionBar: the fields that its show/hide animation end actions touch.
package unnamed;

import android.view.View;

public class WindowDecorActionBar {
    /** Overlay layout, asked to apply insets again after hiding. */
    public View overlayLayout;
    /** Container of the action bar. */
    public ActionBarContainer containerView;
    /** Content view moved along with the bar. */
    public View contentView;
    /** Action mode whose destruction waits for the hide animation. */
    public Object deferredDestroyActionMode;
    public ActionModeCallback deferredModeDestroyCallback;
    /** Whether content moves with the bar. */
    public boolean contentAnimations;
    /** Running show or hide animation. */
    public Object currentShowAnim;
}
