/*
 * Immutable verification result that carries a reward, a list of further rewards and customer
 * info, with value equality over all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class VerifiedResult implements VerificationResult
{
    public final Reward reward;
    public final ArrayList moreRewards;
    public final CustomerInfoData customerInfo;

    public VerifiedResult(Reward reward, ArrayList moreRewards, CustomerInfoData customerInfo)
    {
        this.reward = reward;
        this.moreRewards = moreRewards;
        this.customerInfo = customerInfo;
    }


    @Override
    public final boolean equals(Object obj)
    {
        boolean equal = true;
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof VerifiedResult))
        {
            return false;
        }
        VerifiedResult other = (VerifiedResult) obj;
        // reward and moreRewards are dereferenced directly, so they must not be null, while
        // customerInfo may be null; list equality compares the elements one by one, in order.
        if (!this.reward.equals(other.reward)
            || !this.moreRewards.equals(other.moreRewards)
            || !Equality.areEqual(this.customerInfo, other.customerInfo))
        {
            equal = false;
        }
        return equal;
    }


    @Override
    public final int hashCode()
    {
        int hashCode = (this.moreRewards.hashCode() + (this.reward.hashCode() * 31)) * 31;
        CustomerInfoData info = this.customerInfo;
        // A null customerInfo adds 0 to the hash, so it hashes like an info whose hash is 0,
        // although equals still tells the two apart.
        return hashCode + (info == null ? 0 : info.hashCode());
    }


    @Override
    public final String toString()
    {
        return "Verified(reward=" + this.reward + ", moreRewards=" + this.moreRewards + ", customerInfo=" + this.customerInfo
                + ")";
    }
}
