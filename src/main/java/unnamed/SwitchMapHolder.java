/*
 * Lookup table that turns FetchCachePolicy ordinals into the case numbers 1 to 4 used by switch
 * statements; an ordinal with no entry stays 0.
 */
package unnamed;

public abstract class SwitchMapHolder
{
    // Maps FetchCachePolicy ordinals to switch case labels
    public static final int[] $SwitchMap$unnamed$FetchCachePolicy;

    static
    {
        int[] is = new int[FetchCachePolicy.values().length];
        try
        {
            // Each assignment sits in its own try, so a constant that is missing at run time
            // leaves its slot at 0 while the others are still filled.
            is[FetchCachePolicy.CACHE_ONLY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            is[FetchCachePolicy.FETCH_CURRENT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            is[FetchCachePolicy.CACHED_OR_FETCHED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            is[FetchCachePolicy.NOT_STALE_CACHED_OR_CURRENT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$unnamed$FetchCachePolicy = is;
    }
}
