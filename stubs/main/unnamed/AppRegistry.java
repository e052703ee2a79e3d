// Stand-in for FirebaseApp's registry of named apps: find one by name (IllegalStateException when none) and release it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    private static final Map<String, AppRegistry> apps = new HashMap<>();
    private final String name;

    private AppRegistry(String name) {
        this.name = name;
    }

    public static AppRegistry find(String name) {
        synchronized (apps) {
            AppRegistry app = apps.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            return app;
        }
    }

    public void release() {
        synchronized (apps) {
            apps.remove(name);
        }
    }
}
