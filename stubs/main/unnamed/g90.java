// Stand-in for kotlinx.serialization's DoubleSerializer as g90 names it.
package unnamed;

public final class g90 implements k31 {
    public static final g90 a = new g90();
}
