// Stand-in for Flutter's RenderSurface as far as attaching and detaching go.
package unnamed;

public interface ViewDetacher {
    void detachView();

    void attachRenderer(io.flutter.embedding.engine.renderer.FlutterRenderer renderer);
}
