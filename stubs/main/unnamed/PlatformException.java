// Stand-in for Google Play services' GooglePlayServicesNotAvailableException.
package unnamed;

public class PlatformException extends Exception {
    public PlatformException(String message) {
        super(message);
    }
}
