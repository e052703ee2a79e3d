// Stand-in for AppCompat's MenuBuilder as a MenuCallback sees it.
package unnamed;

public interface MenuModel {
}
