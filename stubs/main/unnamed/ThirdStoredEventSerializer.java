// Stand-in for the generated serializer of ThirdStoredEvent.
package unnamed;

public final class ThirdStoredEventSerializer implements KSerializer {
    public static final ThirdStoredEventSerializer INSTANCE = new ThirdStoredEventSerializer();
}
