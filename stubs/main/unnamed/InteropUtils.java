// Stand-in for the library helpers InteropUtils names: kotlinx.serialization's enum serializer factory.
package unnamed;

import java.lang.annotation.Annotation;

public final class InteropUtils {
    /** An enum serializer whose names pair with values by position. */
    public static KSerializer createEnumSerializer(String serialName, Enum[] values, String[] names, Annotation[][] entryAnnotations) {
        return new EnumSerializer(serialName, values, names);
    }

    public static final class EnumSerializer implements KSerializer {
        public final String serialName;
        public final Enum[] values;
        public final String[] names;

        EnumSerializer(String serialName, Enum[] values, String[] names) {
            this.serialName = serialName;
            this.values = values;
            this.names = names;
        }
    }
}
