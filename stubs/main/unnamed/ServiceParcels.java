// Stand-in for the second Play services parcel helper class whose loading enforceFullyConsumedV2 triggers.
package unnamed;

public final class ServiceParcels {
    public static int marker;

    private ServiceParcels() {
    }
}
