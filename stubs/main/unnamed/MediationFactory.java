// Stand-in for the library helper that binds a resolved entry to the placement it is shown for.
package unnamed;

public final class MediationFactory {
    private MediationFactory() {
    }

    public static Mediation bind(Mediation mediation, String configId, Object settings) {
        return mediation.bind(configId, settings);
    }
}
