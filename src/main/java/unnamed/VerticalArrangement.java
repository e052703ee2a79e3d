/*
 * Immutable pair of alignment and distribution with value equality, built directly or by a
 * serializer that reports which fields it saw.
 */
package unnamed;

public final class VerticalArrangement implements Arrangement {
    public static final VerticalArrangementCompanion Companion = new VerticalArrangementCompanion();
    public final Alignment alignment;
    public final Distribution distribution;

    /**
     * seenFields must have bits 0 and 1 both set; for example, 1 gives 1 & 3 = 1, which reports a
     * missing field. throw null ends that path even if the call returns.
     */
    public VerticalArrangement(int seenFields, Alignment alignment, Distribution distribution) {
        if (3 != (seenFields & 3)) {
            SerializationErrors.throwMissingField(seenFields, 3, VerticalArrangementSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.alignment = alignment;
        this.distribution = distribution;
    }

    public VerticalArrangement(Alignment alignment, Distribution distribution) {
        this.alignment = alignment;
        this.distribution = distribution;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalArrangement)) {
            return false;
        }
        VerticalArrangement other = (VerticalArrangement) obj;
        if (this.alignment != other.alignment) {
            return false;
        }
        return this.distribution == other.distribution;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: objects holding the same two references get the same value, 31
        // times the alignment hash plus the distribution hash.
        return this.distribution.hashCode() + (this.alignment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Vertical(alignment=" + this.alignment + ", distribution=" + this.distribution + ")";
    }
}
