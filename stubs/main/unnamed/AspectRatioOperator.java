// Stand-in for the comparison operator of a window aspect ratio rule, serialized polymorphically.
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;

public interface AspectRatioOperator {
    KSerializer serializer = new PolymorphicSerializer(JvmClassMappingKt.getKotlinClass(AspectRatioOperator.class));
}
