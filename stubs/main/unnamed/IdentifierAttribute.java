// Stand-in for RevenueCat's device-identifier attribute key of the Amazon advertising id.
package unnamed;

public final class IdentifierAttribute {
    public static final IdentifierAttribute INSTANCE = new IdentifierAttribute();
    public final String key = "$amazonAdId";
}
