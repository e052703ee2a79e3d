// Stand-in for kotlinx.serialization's writeJson: a value's JSON tree as the Json makes it with the serializer.
package unnamed;

public final class JsonTreeWriter {
    private JsonTreeWriter() {
    }

    public static Object encode(Json json, Object value, KSerializer serializer) {
        return json.encodeToJsonElement(serializer, value);
    }
}
