// Stand-in for Flutter's RenderSurface resume call: render again to the surface.
package unnamed;

public interface ViewReattacher {
    void reattach();
}
