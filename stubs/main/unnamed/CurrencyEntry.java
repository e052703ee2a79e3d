// Stand-in for the interface of a virtual currency entry that VirtualCurrency implements; nothing is called on it.
package unnamed;

public interface CurrencyEntry {
}
