// Stand-in for AppCompat's ActionMode.Callback as WindowDecorActionBar keeps it: C is onDestroyActionMode.
package unnamed;

public interface l8 {
    void C(Object actionMode);
}
