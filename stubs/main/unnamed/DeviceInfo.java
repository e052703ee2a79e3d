// Stand-in for RevenueCat's device-identifiers fetcher as DispatchRunnable names it; PluginHub is one
// (a WindowConfigurer), and its getAppUserId is the advertising-id lookup.
package unnamed;

public interface DeviceInfo {
}
