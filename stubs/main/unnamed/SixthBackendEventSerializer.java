// Stand-in for the generated serializer of SixthBackendEvent.
package unnamed;

public final class SixthBackendEventSerializer implements KSerializer {
    public static final SixthBackendEventSerializer INSTANCE = new SixthBackendEventSerializer();
}
