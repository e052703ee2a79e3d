// Stand-in for an item of KeyedItemsParcelable: found by its key.
package unnamed;

public class KeyedItem {
    public String key;
}
