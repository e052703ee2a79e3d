// Stand-in for the interface of objects that hand their work to a delegate (DelegateWrapper).
package unnamed;

public interface Delegating {
}
