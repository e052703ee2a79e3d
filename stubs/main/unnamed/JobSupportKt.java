// Stand-in for the kotlinx.coroutines constant the decompiled code reads: a job waiting for its children.
package unnamed;

public final class JobSupportKt {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();
}
