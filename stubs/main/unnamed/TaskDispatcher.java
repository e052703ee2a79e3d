// Stand-in for kotlinx.coroutines' CoroutineDispatcher as a suspended call is resumed on it.
package unnamed;

public interface TaskDispatcher {
}
