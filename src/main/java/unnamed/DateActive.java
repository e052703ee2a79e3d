/*
 * Immutable pair of flags, whether something is active and whether it is in a grace period, with
 * value equality over both fields.
 */
package unnamed;

public final class DateActive {
    public final boolean isActive;
    public final boolean inGracePeriod;

    public DateActive(boolean isActive, boolean inGracePeriod) {
        this.isActive = isActive;
        this.inGracePeriod = inGracePeriod;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateActive)) {
            return false;
        }
        DateActive dateActive = (DateActive) other;
        if (this.isActive != dateActive.isActive) {
            return false;
        }
        return this.inGracePeriod == dateActive.inGracePeriod;
    }

    @Override
    public final int hashCode() {
        // Combines the two Boolean hashes as 31 times isActive's plus inGracePeriod's; for
        // example, (true, false) gives 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.inGracePeriod) + (Boolean.hashCode(this.isActive) * 31);
    }

    @Override
    public final String toString() {
        return "DateActive(isActive=" + this.isActive + ", inGracePeriod=" + this.inGracePeriod + ")";
    }
}
