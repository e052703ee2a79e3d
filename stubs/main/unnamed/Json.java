// Stand-in for kotlinx.serialization's Json: a value to a JSON tree by its serializer.
package unnamed;

public interface Json {
    /** A JSON object as a Map, an array as a List, a primitive as itself. */
    Object encodeToJsonElement(KSerializer serializer, Object value);
}
