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
    public final int kind;

    @Override
    public final boolean onRelease(EglThread eglThread) {
        return EglThread.defaultOnRelease(eglThread);
    }

    @Override
    public final Object apply(long j) throws Exception {
        switch (this.kind) {
            case 0:
                return NativeTesting.ComparableBackup_GetComparableString(j);
            case 1:
                return NativeTesting.ComparableBackup_GetUnknownFields(j);
            case 12:
                return Native.DecryptionErrorMessage_GetSerialized(j);
            case 13:
                return Native.DecryptionErrorMessage_GetDeviceId(j);
            case 14:
                return Native.DecryptionErrorMessage_GetTimestamp(j);
            case 19:
                return Native.ECPrivateKey_Serialize(j);
            default:
                return Native.ECPrivateKey_GetPublicKey(j);
        }
    }

    public DispatchingFactory(int i) {
        this.kind = i;
    }

    @Override
    public Object createCollection() {
        switch (this.kind) {
            case 3:
                return new ConcurrentSet(true);
            case 4:
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                return linkedHashMap;
            case 5:
                TreeMap treeMap = new TreeMap();
                return treeMap;
            case 6:
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                return concurrentHashMap;
            case 7:
                ConcurrentSkipListMap concurrentSkipListMap = new ConcurrentSkipListMap();
                return concurrentSkipListMap;
            case 8:
                ArrayList arrayList = new ArrayList();
                return arrayList;
            case 9:
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                return linkedHashSet;
            case 10:
                TreeSet treeSet = new TreeSet();
                return treeSet;
            default:
                return new ArrayDeque();
        }
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIOExceptionWithDetail(Object obj, String str) throws IOException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IOException(sb.toString());
    }

    public static void throwIllegalStateWithDetail(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwSecurityException(String str) {
        try {
            throw new GeneralSecurityException(str);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwWithDetail(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj.toString());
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
                Set setSetOf = componentContainer.setOf(TypeKeys.forClass(Dependency.class));
                ComponentRegistry componentRegistryInstance = ComponentRegistry.instance;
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
