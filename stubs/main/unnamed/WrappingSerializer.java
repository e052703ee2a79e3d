// Stand-in for a serializer that wraps another one (SerializerFactory's ids 12 and 22).
package unnamed;

public final class WrappingSerializer implements KSerializer {
    public final KSerializer inner;

    public WrappingSerializer(KSerializer inner) {
        this.inner = inner;
    }
}
