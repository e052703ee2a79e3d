// Stand-in for the request options (headers, delay) that RevenueCat's backend calls take; passed along.
package unnamed;

public interface RequestScope {
}
