// Stand-in for the lambda class whose id picks the serializer it makes (LazySerializerHolder uses id 9); the serializers are not known here, so each is opaque.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SerializerInit implements Function0 {
    public final int id;

    public SerializerInit(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return new KSerializer() {
        };
    }
}
