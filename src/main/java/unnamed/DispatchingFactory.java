/*
 * One class serves several callback interfaces, and the int kind fixed at construction picks the
 * behaviour in each. Those behaviours are libsignal native handle lookups, new collection
 * instances, component providers and an EGL release monitor. Each switch ends in a default branch,
 * so a kind missing from a switch still yields a result there rather than an error. Static helpers
 * build exceptions from a message with an appended detail and throw them.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.internal.NativeTesting;
import org.webrtc.EglThread;

public final class DispatchingFactory implements FilterExceptions.ThrowingLongFunction, CollectionFactory, ComponentProvider, EglThread.ReleaseMonitor {
    /**
     * The same value picks a branch in every switch. For example, kind 3 creates a concurrent set,
     * reads an EC public key in apply, and returns the no-op dispatcher in provideComponent.
     */
    public final int kind;

    @Override
    public final boolean onRelease(EglThread eglThread) {
        // Release handling is EglThread's default whatever the kind is.
        return EglThread.defaultOnRelease(eglThread);
    }

    @Override
    public final Object apply(long handle) throws Exception {
        // Maps a native handle to one getter. Any kind other than 0, 1, 12, 13, 14 and 19 returns
        // the public key of an EC private key handle.
        switch (this.kind) {
            case 0:
                return NativeTesting.ComparableBackup_GetComparableString(handle);
            case 1:
                return NativeTesting.ComparableBackup_GetUnknownFields(handle);
            case 12:
                return Native.DecryptionErrorMessage_GetSerialized(handle);
            case 13:
                return Native.DecryptionErrorMessage_GetDeviceId(handle);
            case 14:
                return Native.DecryptionErrorMessage_GetTimestamp(handle);
            case 19:
                return Native.ECPrivateKey_Serialize(handle);
            default:
                return Native.ECPrivateKey_GetPublicKey(handle);
        }
    }

    public DispatchingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createCollection() {
        // Kinds 3 to 10 choose specific map, set or list types. Any other kind, including the 0
        // used for native lookups, gets an empty ArrayDeque.
        switch (this.kind) {
            case 3:
                return new ConcurrentSet(true);
            case 4:
                return new LinkedHashMap();
            case 5:
                return new TreeMap();
            case 6:
                return new ConcurrentHashMap();
            case 7:
                return new ConcurrentSkipListMap();
            case 8:
                return new ArrayList();
            case 9:
                return new LinkedHashSet();
            case 10:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIOExceptionWithDetail(Object detail, String message) throws IOException {
        // StringBuilder.append(Object) writes "null" for a null detail. For example, message "bad:
        // " with detail 7 gives "bad: 7".
        StringBuilder sb = new StringBuilder(message);
        sb.append(detail);
        throw new IOException(sb.toString());
    }

    public static void throwIllegalStateWithDetail(Object detail, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(detail);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwSecurityException(String message) {
        // GeneralSecurityException is checked; passing it through rethrow lets this method throw
        // it without a throws clause.
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwWithDetail(Object detail, String message) {
        StringBuilder sb = new StringBuilder(message);
        // Unlike the helpers above, this calls toString directly, so a null detail raises
        // NullPointerException instead of appending "null".
        sb.append(detail.toString());
        throw new EncodingException(sb.toString());
    }

    // Throws the given exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public Object provideComponent(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 15:
                // Collects every registered Dependency into the set handed to the new collection.
                Set setSetOf = componentContainer.setOf(TypeKeys.forClass(Dependency.class));
                ComponentRegistry componentRegistryInstance = ComponentRegistry.instance;
                // Double-checked creation of the shared registry. The second read inside the class
                // lock keeps two threads from each building their own instance.
                if (componentRegistryInstance == null) {
                    synchronized (ComponentRegistry.class) {
                        componentRegistryInstance = ComponentRegistry.instance;
                        if (componentRegistryInstance == null) {
                            ComponentRegistry componentRegistry = new ComponentRegistry(0);
                            ComponentRegistry.instance = componentRegistry;
                            componentRegistryInstance = componentRegistry;
                        }
                    }
                }
                return new ComponentCollection(setSetOf, componentRegistryInstance);
            case 25:
                // Kinds 25 to 27 return Firebase's shared executors; unlisted kinds fall back to
                // the no-op dispatcher.
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 26:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 27:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            default:
                return NoOpDispatcher.INSTANCE;
        }
    }
}
