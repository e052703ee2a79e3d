// Stand-in for the base of IndexedEntry: an entry at an index.
package unnamed;

public abstract class IndexedEntryBase {
    public final int index;

    protected IndexedEntryBase(int index) {
        this.index = index;
    }
}
