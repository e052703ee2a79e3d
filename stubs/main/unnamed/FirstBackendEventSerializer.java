// Stand-in for the generated serializer of FirstBackendEvent.
package unnamed;

public final class FirstBackendEventSerializer implements KSerializer {
    public static final FirstBackendEventSerializer INSTANCE = new FirstBackendEventSerializer();
}
