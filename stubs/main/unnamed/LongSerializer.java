// Stand-in for kotlinx.serialization's LongSerializer, the serializer of Long.
package unnamed;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
}
