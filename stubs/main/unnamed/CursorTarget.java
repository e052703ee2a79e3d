// Stand-in for the view that takes a pointer icon (a View has this method).
package unnamed;

import android.view.PointerIcon;

public interface CursorTarget {
    void setPointerIcon(PointerIcon pointerIcon);
}
