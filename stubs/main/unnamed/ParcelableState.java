// Stand-in for AndroidX's AbsSavedState: a view state that carries its parent's state; EMPTY carries none.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
    public static final EmptyParcelableState EMPTY = new EmptyParcelableState();

    private final Parcelable superState;

    ParcelableState() {
        this.superState = null;
    }

    protected ParcelableState(Parcel source, ClassLoader loader) {
        this.superState = source.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
