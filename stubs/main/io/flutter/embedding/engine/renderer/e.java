// Stand-in for Flutter's FlutterRenderer (R8 name e): the surfaces it currently renders to.
package io.flutter.embedding.engine.renderer;

import java.util.HashSet;
import java.util.Set;

public class e {
    private final Set<Object> surfaces = new HashSet<>();

    /** Starts rendering to the surface. */
    public void a(Object surface) {
        surfaces.add(surface);
    }

    /** Stops rendering to the surface. */
    public void e(Object surface) {
        surfaces.remove(surface);
    }
}
