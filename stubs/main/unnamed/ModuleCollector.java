// Stand-in for kotlinx.serialization's SerializersModuleBuilder and the module it makes: five maps of serializers.
package unnamed;

import java.util.HashMap;

/**
 * Plain puts skip the check by which kotlinx.serialization's builder throws on a different
 * serializer already registered.
 */
public final class ModuleCollector {
    /** Base class to (subclass to serializer). */
    public final HashMap polymorphicSerializers;
    public final HashMap defaultSerializerProviders;
    public final HashMap contextualSerializers;
    public final HashMap namedSerializers;
    public final HashMap defaultDeserializerProviders;

    public ModuleCollector() {
        this(new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap());
    }

    public ModuleCollector(HashMap polymorphicSerializers, HashMap defaultSerializerProviders, HashMap contextualSerializers,
            HashMap namedSerializers, HashMap defaultDeserializerProviders) {
        this.polymorphicSerializers = polymorphicSerializers;
        this.defaultSerializerProviders = defaultSerializerProviders;
        this.contextualSerializers = contextualSerializers;
        this.namedSerializers = namedSerializers;
        this.defaultDeserializerProviders = defaultDeserializerProviders;
    }
}
