// Stand-in for AppCompat's MenuBuilder.Callback and MenuPresenter.Callback: item clicks and closing.
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemClicked(MenuModel menu, MenuItem item);

    void onMenuClosed(MenuModel menu);
}
