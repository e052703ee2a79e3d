// Stand-in for a subclass of DiscriminatedPayload; its companion hands out its generated serializer.
package unnamed;

public final class PayloadEntry extends DiscriminatedPayload {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final KSerializer SERIALIZER = new KSerializer() {
        };

        public KSerializer serializer() {
            return SERIALIZER;
        }
    }
}
