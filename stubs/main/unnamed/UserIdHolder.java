// Stand-in for Google Play services' AdvertisingIdClient.Info: the advertising id and the ad-tracking limit.
package unnamed;

public final class UserIdHolder {
    public String userId;
    /** Set when the user limits ad tracking; the id is then not to be used. */
    public boolean limitAdTracking;

    /** True when ad tracking is not limited, so the id may be used. */
    public boolean isValid() {
        return !limitAdTracking;
    }
}
