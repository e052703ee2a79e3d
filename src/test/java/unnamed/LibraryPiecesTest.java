/*
 * Covers small library pieces. A BinderStub subclass records which handler onTransact picks after
 * checking the interface token, using parcels built by call() with a token and one int and rewound
 * to position zero. The remaining tests check the unread-data check on parcels,
 * ParcelReadException's message, ScopedProvider's caching and recursion guard, and
 * ActivityRefFilter's matching.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.BadParcelableException;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void binderChecksTheTokenAndPicksTheHandlerByKind() throws Exception {
        // Kinds 0 to 4 map by index to these handler names; kind 3 has none, so onTransact returns
        // false and nothing is recorded.
        String[] handlers = {"request", "event", "command", "none", "query"};
        for (int kind = 0; kind < handlers.length; kind++) {
            Stub stub = new Stub(kind);
            assertEquals(kind != 3, stub.onTransact(7, call("test.Service", 42), Parcel.obtain(), 0));
            // Each handler records its name, the transaction code 7 and the int 42 it reads after
            // the token.
            assertEquals(kind == 3 ? null : handlers[kind] + " 7 42", stub.handled);
        }
        Stub stub = new Stub(0);
        // A mismatched token throws SecurityException before any handler runs.
        assertThrows(SecurityException.class, () -> stub.onTransact(7, call("other.Service", 1), Parcel.obtain(), 0));
        assertEquals(null, stub.handled);
        assertSame(stub, stub.queryLocalInterface("test.Service"));

        Parcel unread = call("test.Service", 5);
        // Moving the position to four bytes before the end leaves the written int unread, and the
        // message reports those 4 bytes.
        unread.setDataPosition(unread.dataSize() - 4);
        assertEquals("Parcel data not fully consumed, unread size: 4",
                assertThrows(BadParcelableException.class, () -> BinderStub.enforceFullyConsumed(unread)).getMessage());
        // Reading the last int brings the position to the end, so the check then passes.
        unread.readInt();
        BinderStub.enforceFullyConsumed(unread);
    }

    @Test
    public void parcelReadExceptionTellsWhereTheParcelStood() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeLong(2);
        parcel.setDataPosition(4);
        // An int and a long take 12 bytes; the message appends the position 4 and that size.
        assertEquals("bad header Parcel: pos=4 size=12", new ParcelReadException("bad header", parcel).getMessage());
    }

    @Test
    public void scopedProviderAsksItsDelegateOnce() {
        AtomicInteger calls = new AtomicInteger();
        Provider scoped = ScopedProvider.wrap(() -> "value " + calls.incrementAndGet());
        assertEquals("value 1", scoped.get());
        // The second get returns the cached value, since the counter stays at 1.
        assertEquals("value 1", scoped.get());
        // Wrapping an already scoped provider returns the same object.
        assertSame(scoped, ScopedProvider.wrap(scoped));

        Provider[] recursive = new Provider[1];
        // The counter is already 1, so the first get takes it to 2 and calls get again; that
        // nested call takes it to 3 and returns "inner", then the outer call returns "outer
        // inner", which differs, so get throws.
        recursive[0] = ScopedProvider.wrap(() -> calls.incrementAndGet() == 2 ? "outer " + recursive[0].get() : "inner");
        assertEquals("Scoped provider was invoked recursively returning different results: inner & outer inner."
                        + " This is likely due to a circular dependency.",
                assertThrows(IllegalStateException.class, recursive[0]::get).getMessage());
    }

    @Test
    public void activityFilterMatchesClearedReferencesAndTheActivity() {
        Activity activity = new Activity();
        for (int mode = 0; mode < 2; mode++) {
            ActivityRefFilter filter = new ActivityRefFilter(activity, mode);
            // In both modes a cleared reference and one to the given activity match; a reference
            // to another activity does not.
            assertTrue((Boolean) filter.invoke(new WeakReference<Activity>(null)));
            assertTrue((Boolean) filter.invoke(new WeakReference<>(activity)));
            assertFalse((Boolean) filter.invoke(new WeakReference<>(new Activity())));
        }
    }

    private static Parcel call(String token, int argument) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeInt(argument);
        data.setDataPosition(0);
        return data;
    }

    private static final class Stub extends BinderStub {
        String handled;

        Stub(int kind) {
            super("test.Service", kind);
        }

        private boolean handle(String name, int code, Parcel data) {
            handled = name + " " + code + " " + data.readInt();
            return true;
        }

        @Override
        public boolean handleRequest(int code, Parcel data, Parcel reply) {
            return handle("request", code, data);
        }

        @Override
        public boolean handleEvent(int code, Parcel data, Parcel reply) {
            return handle("event", code, data);
        }

        @Override
        public boolean handleCommand(int code, Parcel data, Parcel reply) {
            return handle("command", code, data);
        }

        @Override
        public boolean handleQuery(Parcel data, int code) {
            return handle("query", code, data);
        }
    }
}
