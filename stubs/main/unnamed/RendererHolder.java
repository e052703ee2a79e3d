// Stand-in for Flutter's render surface view: the view, its renderer and the surface it renders to.
package unnamed;

import android.view.View;

public class RendererHolder {
    public View view;
    public io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
    public Object surface;
}
