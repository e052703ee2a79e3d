/*
 * Immutable key made of a config purpose, a source and an int token, with value equality over all
 * three fields; purpose and source are null-checked at construction.
 */
package unnamed;

public final class RemoteConfigSourceHandle
{
    public final ConfigPurpose purpose;
    public final ConfigSource source;
    public final int token;

    public RemoteConfigSourceHandle(ConfigPurpose purpose, ConfigSource source, int token)
    {
        super();
        // getClass() throws NullPointerException for a null purpose or source, so hashCode can
        // call their methods without checks.
        purpose.getClass();
        source.getClass();
        this.purpose = purpose;
        this.source = source;
        this.token = token;
    }


    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof RemoteConfigSourceHandle))
        {
            return false;
        }
        RemoteConfigSourceHandle that = (RemoteConfigSourceHandle) other;
        return this.purpose == that.purpose
               && Equality.areEqual(this.source, that.source)
               && this.token == that.token;
    }


    @Override
    public final int hashCode()
    {
        // Combines purpose, then source, then token with the multiplier 31; for example, hashes 1,
        // 2 and 3 give (2 + 1 * 31) * 31 + 3 = 1026.
        return Integer.hashCode(this.token)
               + ((this.source.hashCode() + (this.purpose.hashCode() * 31)) * 31);
    }


    @Override
    public final String toString()
    {
        return "RemoteConfigSourceHandle(purpose=" + this.purpose + ", source=" + this.source + ", token=" + this.token
               + ")";
    }
}
