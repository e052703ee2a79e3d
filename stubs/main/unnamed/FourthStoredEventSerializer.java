// Stand-in for the generated serializer of FourthStoredEvent.
package unnamed;

public final class FourthStoredEventSerializer implements KSerializer {
    public static final FourthStoredEventSerializer INSTANCE = new FourthStoredEventSerializer();
}
