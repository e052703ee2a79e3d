// Stand-in for AppCompat's WindowDecorActionBar: the fields that its show/hide animation end actions touch.
package unnamed;

import android.view.View;

public class ry2 {
    /** Overlay layout, asked to apply insets again after hiding. */
    public View c;
    /** Container of the action bar. */
    public ActionBarContainer d;
    /** Content view moved along with the bar. */
    public View g;
    /** Action mode whose destruction waits for the hide animation. */
    public Object j;
    public l8 k;
    /** Whether content moves with the bar. */
    public boolean o;
    /** Running show or hide animation. */
    public Object s;
}
