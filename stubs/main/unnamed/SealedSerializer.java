// Stand-in for kotlinx.serialization's SealedClassSerializer: subclasses and their serializers, paired by index.
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.reflect.KClass;

public final class SealedSerializer implements KSerializer {
    public final String serialName;
    public final KClass baseClass;
    public final KClass[] subclasses;
    public final KSerializer[] subclassSerializers;

    /**
     * Ignores classAnnotations, unlike kotlinx.serialization, which keeps them for the descriptor.
     */
    public SealedSerializer(String serialName, KClass baseClass, KClass[] subclasses, KSerializer[] subclassSerializers, Annotation[] classAnnotations) {
        if (subclasses.length != subclassSerializers.length) {
            throw new IllegalArgumentException("All subclasses of sealed class " + baseClass.getSimpleName() + " should be marked @Serializable");
        }
        this.serialName = serialName;
        this.baseClass = baseClass;
        this.subclasses = subclasses;
        this.subclassSerializers = subclassSerializers;
    }
}
