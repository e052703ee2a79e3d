// Stand-in for javax.inject's Provider as the decompiled code names it: hands out an instance.
package unnamed;

public interface Provider {
    Object get();
}
