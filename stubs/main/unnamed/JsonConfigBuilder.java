// Stand-in for kotlinx.serialization's JsonBuilder: the settings a Json instance is made with.
package unnamed;

public final class JsonConfigBuilder {
    public ModuleCollector serializersModule = new ModuleCollector();
    public String classDiscriminator = "type";
    public boolean ignoreUnknownKeys;
    public boolean explicitNulls = true;
}
