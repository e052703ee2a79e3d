// Stand-in for AndroidX's ViewPropertyAnimatorListenerAdapter as PhaseEndAction uses it: a() runs when the animation ends.
package unnamed;

public abstract class es1 {
    public abstract void a();
}
