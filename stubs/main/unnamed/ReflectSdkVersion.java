// Stand-in for kotlin's Android SDK version probe: sdkVersion is Build.VERSION.SDK_INT, or null off Android.
package unnamed;

public final class ReflectSdkVersion {
    public static final Integer sdkVersion = sdkInt();

    private static Integer sdkInt() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
