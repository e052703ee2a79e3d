// Stand-in for the generated serializer of SixthStoredEvent.
package unnamed;

public final class SixthStoredEventSerializer implements KSerializer {
    public static final SixthStoredEventSerializer INSTANCE = new SixthStoredEventSerializer();
}
