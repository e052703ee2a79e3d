// Stand-in for a serializable model whose companion hands out its generated serializer (SerializerFactory, first of six).
package unnamed;

public final class FirstSerializableModel {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final KSerializer SERIALIZER = new KSerializer() {
        };

        public KSerializer serializer() {
            return SERIALIZER;
        }
    }
}
