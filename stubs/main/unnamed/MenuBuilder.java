// Stand-in for AppCompat's MenuBuilder: a menu that knows its root menu (itself when top-level).
package unnamed;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
    public MenuBuilder getRootMenu() {
        return this;
    }
}
