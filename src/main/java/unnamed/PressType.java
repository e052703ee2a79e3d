/*
 * Two press types, ON_PRESS and UNKNOWN, with a companion object and an entries list built from
 * values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum PressType
{
    ON_PRESS,
    UNKNOWN;
    
    private static final EnumEntries $ENTRIES;
    public static final PressTypeCompanion Companion;

    static
    {
        Companion = new PressTypeCompanion();

        $ENTRIES = new EnumEntryList(values());
    }
}
