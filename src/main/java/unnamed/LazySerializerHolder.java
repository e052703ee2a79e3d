/*
 * Singleton handing out a serializer that is created on first use and then cached in
 * serializerLazy.
 */
package unnamed;

import kotlin.Lazy;

public final class LazySerializerHolder {
    public static final LazySerializerHolder INSTANCE = new LazySerializerHolder();
    public static final Lazy serializerLazy = CommonUtils.lazy(LazyMode.PUBLICATION, new SerializerInit(9));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
