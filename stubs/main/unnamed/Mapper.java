// Stand-in for the one-argument Kotlin function type that the decompiled code names Mapper.
package unnamed;

public interface Mapper<T, R> {
    R invoke(T value);
}
