// Stand-in for the kotlinx constants the decompiled code reads: d marks a job waiting for children, j an empty serializer array.
package unnamed;

public final class v23 {
    public static final Object d = new Object();
    public static final k31[] j = new k31[0];
}
