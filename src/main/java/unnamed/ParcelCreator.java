/*
 * Parcelable creator shared by three types, where kind chooses what createFromParcel builds and
 * which array type newArray allocates. The one-argument createFromParcel reads with a null class
 * loader and the two-argument one passes on the caller's loader; otherwise the two behave the same
 * for each kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// For creating objects and arrays from parcel
public final class ParcelCreator implements Parcelable.ClassLoaderCreator
{
    public final int kind; // 0: Creator for ParcelableState
                           // 1: Creator for rating
                           // otherwise: Creator for Imagecheckadapter

    public ParcelCreator(int kind)
    {
        this.kind = kind;
    }


    @Override
    public Object createFromParcel(Parcel source)
    {
        EmptyParcelableState state;
        switch (kind)
        {
        case 0:
            // Kind 0 accepts only a null nested parcelable, mapped to the shared EMPTY state; a
            // non-null one is refused with IllegalArgumentException.
            if (source.readParcelable((ClassLoader) null) == null)
            {
                state = ParcelableState.EMPTY;
            }
            else
            {
                OutlinedCalls.illegalArgument("superState must be null");
                state = null;
            }
            return state;
        case 1:
            return new rating(source, null);
        default:
            return new Imagecheckadapter(source, null);
        }
    }


    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader)
    {
        EmptyParcelableState state;
        switch (kind)
        {

        case 0:
            // Same check as in the one-argument form, but the nested parcelable is read with the
            // supplied loader.
            if (source.readParcelable(loader) == null)
            {
                state = ParcelableState.EMPTY;
            }
            else
            {
                OutlinedCalls.illegalArgument("superState must be null");
                state = null;
            }
            return state;

        case 1:
            return new rating(source, loader);
        default:
            return new Imagecheckadapter(source, loader);
        }
    }


    @Override
    public Object[] newArray(int size)
    {
        // Returns an array of the requested length, with every slot null; a negative size throws
        // NegativeArraySizeException.
        switch (kind)
        {
        case 0:
            return new ParcelableState[size];
        case 1:
            return new rating[size];
        default:
            return new Imagecheckadapter[size];
        }
    }
}
