// Stand-in for kotlinx.coroutines' launch as the decompiled code calls it: starts the block on the dispatcher.
package unnamed;

import java.util.concurrent.Executor;

public final class Launcher {
    private Launcher() {
    }

    public static void launch(Executor dispatcher, Runnable block) {
        dispatcher.execute(block);
    }
}
