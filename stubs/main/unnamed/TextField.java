// Stand-in for the Flutter text field that takes incoming text, and its watcher.
package unnamed;

public abstract class TextField {
    public Watcher watcher;

    public abstract boolean isEditable();

    public abstract void replaceText(CharSequence text);

    public interface Watcher {
        void update(Object change);
    }
}
