// Stand-in for the generated serializer of FifthStoredEvent.
package unnamed;

public final class FifthStoredEventSerializer implements KSerializer {
    public static final FifthStoredEventSerializer INSTANCE = new FifthStoredEventSerializer();
}
