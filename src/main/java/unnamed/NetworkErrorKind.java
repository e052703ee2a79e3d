/*
 * Three network failure categories, keeping timeouts and missing connectivity apart from other
 * errors.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum NetworkErrorKind {
    TIMEOUT,
    NO_NETWORK,
    OTHER;

    private static final EnumEntries $ENTRIES = new EnumEntryList(values());
    public static final NetworkErrorKindCompanion Companion = new NetworkErrorKindCompanion();
}
