/*
 * Final IndexedEntryBase subclass that passes its int straight to the base constructor.
 */
package unnamed;

public final class IndexedEntry extends IndexedEntryBase {
    public IndexedEntry(int i) {
        super(i);
    }
}
