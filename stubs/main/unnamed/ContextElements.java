// Stand-in for kotlinx.coroutines' IO dispatcher as the decompiled code names it.
package unnamed;

public final class ContextElements {
    public static final JobDispatcher background = new JobDispatcher();

    private ContextElements() {
    }
}
