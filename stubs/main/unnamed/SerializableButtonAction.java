// Stand-in for the paywall button action whose companion hands out its serializer (SerializerFactory's id 15).
package unnamed;

public final class SerializableButtonAction {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final KSerializer SERIALIZER = new KSerializer() {
        };

        public KSerializer serializer() {
            return SERIALIZER;
        }
    }
}
