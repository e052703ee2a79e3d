// Stand-in for the generated serializer of ThirdBackendEvent.
package unnamed;

public final class ThirdBackendEventSerializer implements KSerializer {
    public static final ThirdBackendEventSerializer INSTANCE = new ThirdBackendEventSerializer();
}
