// Stand-in for the Kotlin no-argument function type that SerializerFactory implements.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueProducer extends Function0 {
}
