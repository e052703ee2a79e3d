// Stand-in for the generated serializer of SecondStoredEvent.
package unnamed;

public final class SecondStoredEventSerializer implements KSerializer {
    public static final SecondStoredEventSerializer INSTANCE = new SecondStoredEventSerializer();
}
