// Stand-in for the base class of the state kinds that FlagState's instances are.
package unnamed;

public abstract class StateKind {
}
