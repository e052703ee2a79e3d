/*
 * Six navigation action constants in declaration order, with a companion object and an entries
 * list built from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum NavigationAction
{
    restore_purchases,
    navigate_back,
    navigate_to,
    workflow,
    close_workflow,
    unknown;

    private static final EnumEntries $ENTRIES;
    public static final NavigationActionCompanion Companion;

    static
    {
        Companion = new NavigationActionCompanion();

        $ENTRIES = new EnumEntryList(values());
    }
}
