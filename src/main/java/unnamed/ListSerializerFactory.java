package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class ListSerializerFactory {

    public final <T> KSerializer serializer(KSerializer elementSerializer) {
        return new ArrayListSerializer(elementSerializer);
    }
}
