// Stand-in for the obfuscated listener interface that EmptyListener implements; it declares nothing that is called.
package unnamed;

public interface bh3 {
}
