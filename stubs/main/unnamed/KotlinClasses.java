// Stand-in for Kotlin's class-reference lookup (Reflection.getOrCreateKotlinClass); hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class KotlinClasses {
    public static KClass of(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
