// Stand-in for AppCompat's PanelFeatureState as a menu presenter callback reads it.
package unnamed;

public class PanelItem {
    public int featureId;
    public MenuBuilder menu;
}
