// Stand-in for the generated serializer of FifthBackendEvent.
package unnamed;

public final class FifthBackendEventSerializer implements KSerializer {
    public static final FifthBackendEventSerializer INSTANCE = new FifthBackendEventSerializer();
}
