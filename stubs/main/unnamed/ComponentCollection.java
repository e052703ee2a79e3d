// Stand-in for Firebase's DefaultUserAgentPublisher: the collected library versions and the shared registrar.
package unnamed;

import java.util.Set;

public final class ComponentCollection {
    public final Set dependencies;
    public final ComponentRegistry registry;

    public ComponentCollection(Set dependencies, ComponentRegistry registry) {
        this.dependencies = dependencies;
        this.registry = registry;
    }
}
