/*
 * Carries a Bundle and a list of KeyedItem objects across a Parcel, keeping an extra lookup map
 * from each item's key to the item.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class KeyedItemsParcelable extends SafeParcelableBase {

    public static final Parcelable.Creator<KeyedItemsParcelable> CREATOR = new ParcelCreator(23);

    public final Bundle bundle;

    public final List items;

    public final HashMap itemsByKey;

    /**
     * items must be non-null and hold only KeyedItem elements; when two items share a key, the
     * later one is kept in the map.
     */
    public KeyedItemsParcelable(Bundle bundle, ArrayList items) {
        this.bundle = bundle;
        this.items = items;
        HashMap hashMap = new HashMap();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            KeyedItem item = (KeyedItem) it.next();
            hashMap.put(item.key, item);
        }
        this.itemsByKey = hashMap;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the bundle and the list are written, as fields 1 and 2, so itemsByKey is not part
        // of the parcel.
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, this.bundle);
        ParcelWriter.writeList(dest, 2, this.items);
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
