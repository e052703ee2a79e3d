// Stand-in for a serializable model whose companion hands out its generated serializer (SerializerFactory, second of six).
package unnamed;

public final class SecondSerializableModel {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final KSerializer SERIALIZER = new KSerializer() {
        };

        public KSerializer serializer() {
            return SERIALIZER;
        }
    }
}
