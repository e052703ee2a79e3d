// Stand-in for RevenueCat's paywall event: its id, and its serializer from the companion.
package unnamed;

public interface PaywallEvent {
    Companion Companion = new Companion();

    String id();

    final class Companion {
        private static final KSerializer SERIALIZER = new KSerializer() {
        };

        public KSerializer serializer() {
            return SERIALIZER;
        }
    }
}
