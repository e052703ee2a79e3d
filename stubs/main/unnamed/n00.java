// Stand-in for kotlinx.coroutines' CoroutineStart.
package unnamed;

public enum n00 {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
