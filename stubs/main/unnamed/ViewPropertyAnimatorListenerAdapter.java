// Stand-in for AndroidX's ViewPropertyAnimatorListenerAdapter as PhaseEndAction uses it: onAnimationEnd() runs when the animation ends.
package unnamed;

public abstract class ViewPropertyAnimatorListenerAdapter {
    public abstract void onAnimationEnd();
}
