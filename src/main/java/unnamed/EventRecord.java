/*
 * Immutable value that pairs an event type with a timestamp; equality compares both fields
 * exactly, and the hash mixes both so equal records hash alike.
 */
package unnamed;

public final class EventRecord
{
    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int eventType, long eventTimestamp)
    {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof EventRecord)
        {
            EventRecord other = (EventRecord) obj;
            if (this.eventType == other.eventType && this.eventTimestamp == other.eventTimestamp)
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        long timestamp = this.eventTimestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR of its two halves, then XORs in the type
        // mixed with 1000003; for example, type 0 and timestamp 0 give 1000003 * 1000003 truncated
        // to int, which is -721379959.
        return (int) ((timestamp >>> 32) ^ timestamp) ^ ((this.eventType ^ 1000003) * 1000003);
    }


    @Override
    public final String toString()
    {
        return "EventRecord{eventType=" + this.eventType + ", eventTimestamp=" + this.eventTimestamp + "}";
    }
}
