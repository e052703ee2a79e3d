/*
 * Immutable holder of a user, its additional info and its credential, with value equality and
 * hashing over all three fields.
 */
package unnamed;

public final class InternalUserCredential
{

    public final InternalUser user;
    public final InternalAdditionalUserInfo additionalUserInfo;
    public final InternalAuthCredential credential;

    public InternalUserCredential(InternalUser user, InternalAdditionalUserInfo additionalUserInfo, InternalAuthCredential credential)
    {
        super();
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
        this.credential = credential;
    }


    @Override
    public final boolean equals(Object o)
    {
        // Requires this exact class; because the class is final, this matches an instanceof test
        // except that null gives false.
        if (o != null && o.getClass().equals(InternalUserCredential.class))
        {
            if (this != o)
            {
                InternalUserCredential other = (InternalUserCredential) o;
                return Equality.areEqual(this.user, other.user) && Equality.areEqual(this.additionalUserInfo, other.additionalUserInfo) && Equality.areEqual(this.credential, other.credential);
            }
            return true;
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        // The hash starts from the class's own hash, then for user, additionalUserInfo and
        // credential in turn multiplies by 31 and adds the field hash from CommonHelpers.hashOf,
        // so reordering the terms changes every hash.
        return CommonHelpers.hashOf(this.credential) + (CommonHelpers.hashOf(this.additionalUserInfo) + ((CommonHelpers.hashOf(this.user) + (InternalUserCredential.class.hashCode() * 31)) * 31)) * 31;
    }


    @Override
    public final String toString()
    {
        return "InternalUserCredential(user=" + this.user + ", additionalUserInfo=" + this.additionalUserInfo
               + ", credential=" + this.credential + ")";
    }
}
