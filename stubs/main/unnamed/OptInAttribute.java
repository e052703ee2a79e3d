// Stand-in for RevenueCat's device-identifier attribute key that asks the backend to record the device version.
package unnamed;

public final class OptInAttribute {
    public static final OptInAttribute INSTANCE = new OptInAttribute();
    public final String key = "$deviceVersion";
}
