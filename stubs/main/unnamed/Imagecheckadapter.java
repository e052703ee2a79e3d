// Stand-in for the saved state of a library view that ParcelCreator's default kind reads: its parent state.
package unnamed;

import android.os.Parcel;

public class Imagecheckadapter extends ParcelableState {
    public Imagecheckadapter(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
