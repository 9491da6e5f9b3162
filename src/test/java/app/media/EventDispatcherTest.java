/*
 * Checks that an EventDispatcher delivers each load event to every registered listener with its
 * window index, its period id and the LoadData it builds from the arguments. Two Recorders share
 * the main-looper handler, so check compares the first recorder's call with the expected values
 * and the second's with the first. Further cases cover a null period id, delivery on another
 * looper's thread, and two small types from the same package.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.Example.Recorder;

import format.TrackFormat;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import source.ListenerEntry;
import source.LoadData;
import source.LoadInfo;
import source.PeriodId;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    /**
     * The unset time; the tests expect it to pass through unconverted.
     */
    private static final long UNSET = -9223372036854775807L;
    private final Recorder first = new Recorder();
    private final Recorder second = new Recorder();
    private final PeriodId periodId = new PeriodId();
    private final LoadInfo info = new LoadInfo();
    private final TrackFormat format = new TrackFormat();

    private EventDispatcher dispatcher(PeriodId periodId) {
        Handler main = new Handler(Looper.getMainLooper());
        CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
        listeners.add(new ListenerEntry(main, first));
        listeners.add(new ListenerEntry(main, second));
        // Window index 5, which check expects in every recorded call.
        return new EventDispatcher(listeners, 5, periodId);
    }

    /** Checks that both listeners got call number index as name, with info, exception and flag. */
    private LoadData check(int index, String name, LoadInfo info, IOException exception, boolean flag) {
        Object[] call = first.calls.get(index);
        // The data slot is copied from the call itself, so this compares everything but the
        // LoadData, which callers check with assertData. The current thread in the last slot means
        // delivery finished before the dispatcher call returned.
        assertArrayEquals(new Object[] {name, 5, periodId, info, call[4], exception, flag, Thread.currentThread()}, call);
        assertArrayEquals(call, second.calls.get(index));
        return (LoadData) call[4];
    }

    private static void assertData(LoadData data, int dataType, int priority, TrackFormat format, int formatPriority, Object object, long time, long timeLoaded) {
        assertArrayEquals(new Object[] {dataType, priority, format, formatPriority, object, time, timeLoaded},
                new Object[] {data.dataType, data.priority, data.format, data.formatPriority, data.object, data.time, data.timeLoaded});
    }

    @Test
    public void loadStartedReachesEveryListenerInBothForms() {
        EventDispatcher dispatcher = dispatcher(periodId);
        dispatcher.loadStarted(info, 1, 2, format, 3, "chunk", 5000000L, 9000000L);
        // The short form: the test expects data type 1, priority 4, time 7000 becoming 7, and
        // timeLoaded unset.
        dispatcher.loadStarted(4, format, 3, "chunk", 7000L);
        assertData(check(0, "started", info, null, false), 1, 2, format, 3, "chunk", 5000L, 9000L);
        assertData(check(1, "started without info", null, null, false), 1, 4, format, 3, "chunk", 7L, UNSET);
    }

    @Test
    public void loadCompletedAndCanceledReachEveryListener() {
        EventDispatcher dispatcher = dispatcher(periodId);
        dispatcher.loadCompleted(info, 1, 2, format, 3, "chunk", 5000000L, 9000000L);
        // An unset end time goes through unchanged, while 6000000 becomes 6000.
        dispatcher.loadCanceled(info, 1, 2, format, 3, "chunk", 6000000L, UNSET);
        assertData(check(0, "completed", info, null, false), 1, 2, format, 3, "chunk", 5000L, 9000L);
        assertData(check(1, "canceled", info, null, false), 1, 2, format, 3, "chunk", 6000L, UNSET);
    }

    @Test
    public void loadErrorReachesEveryListenerInBothForms() {
        EventDispatcher dispatcher = dispatcher(periodId);
        IOException exception = new IOException("timed out");
        dispatcher.loadError(info, 1, 2, format, 3, "chunk", 5000000L, 9000000L, exception, true);
        dispatcher.loadError(info, 7, exception, false);
        assertData(check(0, "error", info, exception, true), 1, 2, format, 3, "chunk", 5000L, 9000L);
        // Given only a data type of 7, the rest of the LoadData is expected to be priority -1, a
        // null format and object, 0, and two unset times.
        assertData(check(1, "error", info, exception, false), 7, -1, null, 0, null, UNSET, UNSET);
    }

    @Test
    public void upstreamDiscardedCarriesThePeriodIdAndNeedsOne() {
        LoadData data = new LoadData(1, 2, format, 3, null, 4L, 5L);
        dispatcher(periodId).dispatchUpstreamDiscarded(data);
        check(0, "upstream discarded", null, null, false);
        assertSame(data, first.calls.get(0)[4]);

        // A null period id makes the call throw before any listener runs; the total of two, one
        // per recorder from the call above, confirms it.
        assertThrows(NullPointerException.class, () -> dispatcher(null).dispatchUpstreamDiscarded(data));
        assertEquals(2, first.calls.size() + second.calls.size());
    }

    @Test
    public void anotherThreadsHandlerGetsTheEventPostedOnItsThread() throws InterruptedException {
        HandlerThread thread = new HandlerThread("listener");
        thread.start();
        CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
        listeners.add(new ListenerEntry(new Handler(thread.getLooper()), first));
        new EventDispatcher(listeners, 5, periodId).loadStarted(info, 1, 2, format, 3, null, 0L, 0L);
        // quitSafely lets messages already due run before the looper stops, and join waits for
        // that, so the posted event is recorded before the asserts.
        thread.quitSafely();
        thread.join();
        assertEquals(1, first.calls.size());
        // The recorded thread is the handler thread, so the event was posted rather than run on
        // the caller's thread.
        assertSame(thread, first.calls.get(0)[7]);
    }

    @Test
    public void mediaSourceSharesOneFactoryIndexed22() {
        assertEquals(22, MediaSource.DEFAULT_FACTORY.index);
    }

    @Test
    public void errorTypeExceptionKeepsCauseAndTypeAsGiven() {
        IOException cause = new IOException("gone");
        ErrorTypeException exception = new ErrorTypeException(cause, -9);
        assertSame(cause, exception.getCause());
        // The error type is kept as given, even when it is negative.
        assertEquals(-9, exception.errorType);
    }
}
