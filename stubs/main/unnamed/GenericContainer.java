// Stand-in for a generic serializable container; its companion makes its serializer from its item type's serializer.
package unnamed;

public final class GenericContainer {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public KSerializer serializer(KSerializer itemSerializer) {
            return new Serializer(itemSerializer);
        }
    }

    public static final class Serializer implements KSerializer {
        public final KSerializer itemSerializer;

        Serializer(KSerializer itemSerializer) {
            this.itemSerializer = itemSerializer;
        }
    }
}
