// Stand-in for Google Play services' AdvertisingIdClient.Info: the advertising id and the ad-tracking limit.
package unnamed;

public final class UserIdHolder {
    public String userId;
    /** Set when the user limits ad tracking; the id is then not to be used. */
    public boolean limitAdTracking;

    /** True when ad tracking is limited (PluginHub then hands out no id). */
    public boolean isValid() {
        return limitAdTracking;
    }
}
