// Stand-in for kotlin's BaseContinuationImpl, the class of compiled suspend lambdas, as CoroutineBase tests for it.
package unnamed;

public abstract class ui {
}
