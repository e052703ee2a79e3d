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


    /**
     * One creator serves three parcelable types picked by kind; both createFromParcel overloads
     * and newArray must agree for the same kind.
     */
    @Override
    public Object createFromParcel(Parcel source)
    {
        EmptyParcelableState kdown;
        rating ri;
        Imagecheckadapter ih;
        switch (kind)
        {
        case 0:
            // Kind 0 accepts only a null nested parcelable, mapped to the shared EMPTY state; a
            // non-null one is refused with IllegalArgumentException.
            if (source.readParcelable((ClassLoader) null) == null)
            {
                kdown = ParcelableState.EMPTY;
            }
            else
            {
                OutlinedCalls.illegalArgument("superState must be null");
                kdown = null;
            }
            return kdown;
        case 1:
            ri = new rating(source, null);
            return ri;
        default:
            ih = new Imagecheckadapter(source, null);
            return ih;
        }
    }


    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader)
    {
        EmptyParcelableState kdown;
        rating ri;
        Imagecheckadapter ih;
        switch (kind)
        {

        case 0:
            // Same as the loader-less overload, but the nested parcelable is resolved with the
            // given class loader.
            if (source.readParcelable(loader) == null)
            {
                kdown = ParcelableState.EMPTY;
            }
            else
            {
                OutlinedCalls.illegalArgument("superState must be null");
                kdown = null;
            }
            return kdown;

        case 1:
            ri = new rating(source, loader);
            return ri;
        default:
            ih = new Imagecheckadapter(source, loader);
            return ih;
        }
    }


    @Override
    public Object[] newArray(int size)
    {
        ParcelableState[] ka;
        rating[] ra;
        Imagecheckadapter[] iha;
        switch (kind)
        {
        case 0:
            // Array element types follow the kind used in createFromParcel, with kind 0 typed as
            // ParcelableState.
            ka = new ParcelableState[size];
            return ka;
        case 1:
            ra = new rating[size];
            return ra;
        default:
            iha = new Imagecheckadapter[size];
            return iha;
        }
    }
}
