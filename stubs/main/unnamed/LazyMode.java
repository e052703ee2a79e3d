// Stand-in for kotlin's LazyThreadSafetyMode as the decompiled code names it.
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
