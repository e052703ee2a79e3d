// Stand-in for kotlinx.serialization's ObjectSerializer: a Kotlin object written under its serial name.
package unnamed;

import java.lang.annotation.Annotation;

public final class SingletonSerializer implements KSerializer {
    public final String serialName;
    public final Object objectInstance;

    public SingletonSerializer(String serialName, Object objectInstance, Annotation[] classAnnotations) {
        this.serialName = serialName;
        this.objectInstance = objectInstance;
    }
}
