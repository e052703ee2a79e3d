package unnamed;

public final class SerializerFactory2 {

    public final <T> k31 serializer(k31 elementSerializer) {
        return new mw(elementSerializer);
    }
}
