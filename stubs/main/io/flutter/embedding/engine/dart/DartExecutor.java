// Stand-in for Flutter's DartExecutor: hands out the engine's messenger.
package io.flutter.embedding.engine.dart;

import unnamed.BinaryMessenger;

public final class DartExecutor {
    private final BinaryMessenger messenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
