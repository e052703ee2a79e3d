// Stand-in for kotlin.enums' list of an enum's entries (EnumEntriesList, private to kotlin-stdlib): the values in declaration order.
package unnamed;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

public final class EnumEntryList<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    private final E[] entries;

    public EnumEntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
