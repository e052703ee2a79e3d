/*
 * Lists the sign-in providers, pairing each constant with a lowercase string kept in rawValue. A
 * companion instance and an entries list built from values() are created once, when the enum class
 * initializes.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum AuthProvider {
    ANONYMOUS("anonymous"),
    OIDC("oidc"),
    GOOGLE("google"),
    SIGN_IN_WITH_APPLE("apple"),
    FACEBOOK("facebook"),
    FIREBASE("firebase");

    private static final EnumEntries $ENTRIES = new EnumEntryList(values());
    public static final AuthProviderCompanion Companion = new AuthProviderCompanion();
    private final String rawValue;

    /**
     * @param rawValue The raw value of the enum.
     */
    private AuthProvider(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
