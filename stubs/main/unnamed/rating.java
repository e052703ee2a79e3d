// Stand-in for the saved state of a library view that ParcelCreator kind 1 reads: its parent state.
package unnamed;

import android.os.Parcel;

public class rating extends ParcelableState {
    public rating(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
