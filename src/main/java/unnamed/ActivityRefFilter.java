/*
 * Tests weak references to activities: invoke returns true when the referent has been cleared or
 * equals the stored activity, and false otherwise. Both branches of the mode switch run the same
 * test, so mode does not change the result.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// Matches weak references whose activity is gone or is the given activity
public final class ActivityRefFilter implements Mapper
{
    public final int mode;

    public final Activity activity;

    public ActivityRefFilter(Activity activity, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final Object invoke(Object obj)
    {
        boolean matches;
        Reference reference;
        switch (mode)
        {
        case 0:
            // The cast throws ClassCastException for anything but a WeakReference, and getClass()
            // throws NullPointerException on null before get() is reached.
            reference = (WeakReference) obj;
            reference.getClass();
            if (reference.get() == null || Equality.areEqual(reference.get(), this.activity))
            {
                matches = true;
            }
            else
            {
                matches = false;
            }
            return matches;
        default:
            reference = (WeakReference) obj;
            reference.getClass();
            if (reference.get() == null || Equality.areEqual(reference.get(), this.activity))
            {
                matches = true;
            }
            else
            {
                matches = false;
            }
            return matches;
        }
    }
}
