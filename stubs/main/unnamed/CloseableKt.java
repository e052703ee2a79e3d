// Stand-in for kotlin.io's closeFinally as the decompiled code names it; hands on to kotlin-stdlib.
package unnamed;

import java.io.Closeable;

public final class CloseableKt {
    private CloseableKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
