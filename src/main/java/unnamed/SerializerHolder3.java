package unnamed;

import kotlin.Lazy;

public final class SerializerHolder3 {
    public static final SerializerHolder3 INSTANCE = new SerializerHolder3();
    public static final Lazy serializerLazy = CommonUtils.lazy(LazyMode.PUBLICATION, new SerializerInit(9));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
