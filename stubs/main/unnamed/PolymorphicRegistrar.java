// Stand-in for kotlinx.serialization's PolymorphicModuleBuilder: subclasses of one base and their serializers.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.reflect.KClass;

public final class PolymorphicRegistrar {
    private final KClass baseClass;
    private final Map<KClass, KSerializer> subclasses = new LinkedHashMap<>();

    public PolymorphicRegistrar(KClass baseClass) {
        this.baseClass = baseClass;
    }

    public void subclass(KClass subclass, KSerializer serializer) {
        subclasses.put(subclass, serializer);
    }

    /** Adds the registered subclasses under the base class to builder's polymorphic serializers. */
    public void buildTo(ModuleCollector builder) {
        ((Map<KClass, Map<KClass, KSerializer>>) builder.polymorphicSerializers)
                .computeIfAbsent(baseClass, k -> new HashMap<>()).putAll(subclasses);
    }
}
