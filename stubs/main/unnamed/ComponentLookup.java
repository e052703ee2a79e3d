// Stand-in for Firebase's ComponentContainer: the component registered under a qualified key.
package unnamed;

public interface ComponentLookup {
    Object get(QualifiedKey key);
}
