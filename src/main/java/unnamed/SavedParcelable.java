/*
 * Marker interface that extends Android's Parcelable and declares no methods.
 */
package unnamed;

import android.os.Parcelable;

public interface SavedParcelable extends Parcelable {}
