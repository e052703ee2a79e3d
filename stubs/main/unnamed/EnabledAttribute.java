// Stand-in for RevenueCat's device-identifier attribute key that asks the backend to record the IP.
package unnamed;

public final class EnabledAttribute {
    public static final EnabledAttribute INSTANCE = new EnabledAttribute();
    public final String key = "$ip";
}
