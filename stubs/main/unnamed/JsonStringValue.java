// Stand-in for kotlinx.serialization's JsonPrimitive of a string.
package unnamed;

public final class JsonStringValue {
    public final String content;

    public JsonStringValue(String content) {
        this.content = content;
    }
}
