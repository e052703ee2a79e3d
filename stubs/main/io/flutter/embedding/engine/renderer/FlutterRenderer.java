// Stand-in for Flutter's FlutterRenderer: the surfaces it currently renders to.
package io.flutter.embedding.engine.renderer;

import java.util.HashSet;
import java.util.Set;

public class FlutterRenderer {
    private final Set<Object> surfaces = new HashSet<>();

    /** Starts rendering to the surface. */
    public void startRenderingToSurface(Object surface) {
        surfaces.add(surface);
    }

    /** Stops rendering to the surface. */
    public void stopRenderingToSurface(Object surface) {
        surfaces.remove(surface);
    }
}
