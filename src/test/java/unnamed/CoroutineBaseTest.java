/*
 * Exercises CoroutineBase through Recording, a subclass that writes each onResult and onCancelled
 * call as a line into a list. The tests complete coroutines through resumeWith, with plain values
 * or Kotlin failure results, and through start with each CoroutineStart mode, then compare the
 * recorded lines. The parent context given to the constructor decides whether a failure other than
 * a cancellation counts as handled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class CoroutineBaseTest {
    @Test
    public void aValueReachesOnResultOnce() {
        // The parent is a CancelledOnEntryJob, and the coroutine is expected to be its own
        // context.
        Recording coroutine = new Recording(new CancelledOnEntryJob());
        assertSame(coroutine, coroutine.getContext());
        coroutine.resumeWith("done");
        assertEquals(List.of("result done"), coroutine.seen);
        // A second completion is expected to throw IllegalStateException instead of recording
        // another line.
        assertThrows(IllegalStateException.class, () -> coroutine.resumeWith("again"));
    }

    @Test
    public void aFailureReachesOnCancelledHandledOnlyByACancellationOrAHandlingParent() {
        Recording plain = new Recording(new CancelledOnEntryJob());
        plain.resumeWith(ResultKt.createFailure(new IOException()));
        Recording cancelled = new Recording(new CancelledOnEntryJob());
        cancelled.resumeWith(ResultKt.createFailure(new CancellationException()));
        // An anonymous JobSupport built with true is the handling parent here, so the IOException
        // below is expected with handled=true.
        Recording underHandlingParent = new Recording(new JobSupport(true) {
        });
        underHandlingParent.resumeWith(ResultKt.createFailure(new IOException()));
        assertEquals(List.of("IOException handled=false"), plain.seen);
        assertEquals(List.of("CancellationException handled=true"), cancelled.seen);
        assertEquals(List.of("IOException handled=true"), underHandlingParent.seen);
    }

    @Test
    public void startRunsTheBlockAndCompletesWithItsOutcome() {
        Recording dispatched = new Recording(new CancelledOnEntryJob());
        // The block returns "ran", which becomes the result recorded as "result ran".
        dispatched.start(CoroutineStart.DEFAULT, dispatched, (receiver, continuation) -> "ran");
        Recording undispatched = new Recording(new CancelledOnEntryJob());
        undispatched.start(CoroutineStart.UNDISPATCHED, undispatched, (receiver, continuation) -> {
            throw new IllegalStateException();
        });
        Recording lazy = new Recording(new CancelledOnEntryJob());
        // With LAZY, start does not run the block, so nothing is recorded.
        lazy.start(CoroutineStart.LAZY, lazy, (receiver, continuation) -> "ran");
        assertEquals(List.of("result ran"), dispatched.seen);
        assertEquals(List.of("IllegalStateException handled=false"), undispatched.seen);
        assertEquals(List.of(), lazy.seen);
    }

    private static final class Recording extends CoroutineBase {
        final List<String> seen = new ArrayList<>();

        Recording(CoroutineContext parent) {
            super(parent, true);
        }

        @Override
        public void onResult(Object value) {
            seen.add("result " + value);
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            seen.add(cause.getClass().getSimpleName() + " handled=" + handled);
        }
    }
}
