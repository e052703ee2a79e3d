// Stand-in for the Play services parcel helper class whose loading enforceFullyConsumed triggers.
package unnamed;

public final class BinderParcels {
    public static int marker;

    private BinderParcels() {
    }
}
