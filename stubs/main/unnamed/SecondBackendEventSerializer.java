// Stand-in for the generated serializer of SecondBackendEvent.
package unnamed;

public final class SecondBackendEventSerializer implements KSerializer {
    public static final SecondBackendEventSerializer INSTANCE = new SecondBackendEventSerializer();
}
