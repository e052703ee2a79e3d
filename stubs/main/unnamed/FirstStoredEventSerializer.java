// Stand-in for the generated serializer of FirstStoredEvent.
package unnamed;

public final class FirstStoredEventSerializer implements KSerializer {
    public static final FirstStoredEventSerializer INSTANCE = new FirstStoredEventSerializer();
}
