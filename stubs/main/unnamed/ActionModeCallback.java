// Stand-in for AppCompat's ActionMode.Callback as WindowDecorActionBar keeps it.
package unnamed;

public interface ActionModeCallback {
    void onDestroyActionMode(Object actionMode);
}
