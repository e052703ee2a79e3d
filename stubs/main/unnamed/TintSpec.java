// Stand-in for AppCompat's TintInfo: the tint list and mode, each with whether it is set.
package unnamed;

public final class TintSpec {
    public Object tintList;
    public Object tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
