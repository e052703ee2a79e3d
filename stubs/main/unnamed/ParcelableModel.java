// Stand-in for Play services' SafeParcelable contract: a Parcelable written in the safe-parcel layout.
package unnamed;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
