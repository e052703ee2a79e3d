// Stand-in for AppCompat's MenuPresenter.Callback: a menu closed, a submenu opened.
package unnamed;

public interface PanelCloser {
    void closePanel(MenuBuilder menu, boolean animate);

    boolean openSubMenu(MenuBuilder menu);
}
