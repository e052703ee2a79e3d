// Stand-in for the offering-like entry that a CallbackDispatcher resolves for a placement: bound to the placement it is shown for.
package unnamed;

public interface Mediation {
    /** This entry as presented for configId, with the source's settings. */
    Mediation bind(String configId, Object settings);
}
