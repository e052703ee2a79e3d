// Stand-in for the library helpers InteropUtils names: kotlinx.serialization's enum serializer factory, and Flutter's JSONUtil.wrap.
package unnamed;

import java.lang.annotation.Annotation;

import org.json.JSONObject;

public final class InteropUtils {
    /** A value as org.json holds it (maps, collections and arrays wrapped deeply; null as NULL). */
    public static Object wrap(Object value) {
        return JSONObject.wrap(value);
    }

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
