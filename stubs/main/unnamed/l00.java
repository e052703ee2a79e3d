// Stand-in for kotlinx.coroutines' CoroutineScope: a() is its coroutine context.
package unnamed;

public interface l00 {
    e00 a();
}
