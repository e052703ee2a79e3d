// Stand-in for the kotlinx constants the decompiled code reads: d marks a job waiting for children.
package unnamed;

public final class v23 {
    public static final Object d = new Object();
}
