// Stand-in for the generated serializer of FourthBackendEvent.
package unnamed;

public final class FourthBackendEventSerializer implements KSerializer {
    public static final FourthBackendEventSerializer INSTANCE = new FourthBackendEventSerializer();
}
