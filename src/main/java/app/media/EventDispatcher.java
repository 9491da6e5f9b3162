/*
 * Fans media load events out to every registered listener entry, each pairing a listener with a
 * handler. The convenience overloads convert raw times through MediaUtil.convertTime, pack the
 * fields into a LoadData and delegate to the LoadData overload of the same event. That overload
 * walks the listener list and, for each entry, builds a task holding this dispatcher, the listener
 * and the event data, then passes it with the entry's handler to MediaUtil.postOrRun. The window
 * index and period id are fixed at construction.
 */
package app.media;

import failures.LoadErrorTask;

import format.TrackFormat;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import source.ListenerEntry;
import source.LoadData;
import source.LoadEventTask;
import source.LoadInfo;
import source.PeriodId;
import source.SourceListener;

import tasks.DataTask;
import tasks.PeriodDataTask;

import util.MediaUtil;

public final class EventDispatcher {
    /**
     * Held by reference, not copied; iterating a CopyOnWriteArrayList walks a snapshot, so entries
     * added or removed mid-dispatch don't disturb a running loop or raise
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * May be null; only dispatchUpstreamDiscarded requires it.
     */
    public final PeriodId mediaPeriodId;
    public final int windowIndex;

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void loadStarted(int dataType, TrackFormat format, int priority, Object object, long time) {
        // Unlike the LoadInfo overloads, this puts the constant 1 first and dataType second,
        // converts only one time, and fills the last slot with the fixed value
        // -9223372036854775807L.
        loadStarted(new LoadData(1, dataType, format, priority, object, MediaUtil.convertTime(time), -9223372036854775807L));
    }

    public void loadStarted(final LoadData mediaLoadData) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            final Object listener = entry.listener;
            // The listener is passed as a plain Object with no cast, so entries reached here need
            // not be SourceListener instances.
            DataTask task = new DataTask(this, listener, mediaLoadData, 6);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

    public void loadCompleted(
            final LoadInfo loadEventInfo,
            int dataType,
            int priority,
            TrackFormat format,
            int formatPriority,
            Object object,
            long time,
            long timeLoaded) {
        // Both times pass through MediaUtil.convertTime, so LoadData holds converted values, not
        // the caller's raw ones.
        loadCompleted(loadEventInfo, new LoadData(dataType, priority, format, formatPriority, object, MediaUtil.convertTime(time), MediaUtil.convertTime(timeLoaded)));
    }

    public void loadCompleted(final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            // Every entry's listener must be a SourceListener; any other type throws
            // ClassCastException here, after earlier entries in the snapshot have already been
            // posted.
            final SourceListener listener = (SourceListener) entry.listener;
            // LoadEventTask gets 2 here, 1 in loadCanceled and 0 in loadStarted; apart from that
            // integer the three loops are identical.
            LoadEventTask task = new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 2);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

    public void loadCanceled(
            final LoadInfo loadEventInfo,
            int dataType,
            int priority,
            TrackFormat format,
            int formatPriority,
            Object object,
            long time,
            long timeLoaded) {
        loadCanceled(loadEventInfo, new LoadData(dataType, priority, format, formatPriority, object, MediaUtil.convertTime(time), MediaUtil.convertTime(timeLoaded)));
    }

    public void loadCanceled(final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            final SourceListener listener = (SourceListener) entry.listener;
            LoadEventTask task = new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 1);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

    public void loadError(
            final LoadInfo loadEventInfo,
            int dataType,
            int priority,
            TrackFormat format,
            int formatPriority,
            Object object,
            long time,
            long timeLoaded,
            IOException exception,
            boolean flag) {
        loadError(loadEventInfo, new LoadData(dataType, priority, format, formatPriority, object, MediaUtil.convertTime(time), MediaUtil.convertTime(timeLoaded)), exception, flag);
    }

    public void loadError(
            LoadInfo loadEventInfo,
            int dataType,
            IOException exception,
            boolean flag) {
        // Fills the optional fields for callers that only know the data type: priority -1, no
        // format, format priority 0, no object, and -9223372036854775807L for both times, which
        // still go through convertTime in the full overload.
        loadError(loadEventInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, exception, flag);
    }

    public void loadError(final LoadInfo loadEventInfo, final LoadData mediaLoadData, final IOException exception, final boolean flag) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            final Object listener = entry.listener;
            // LoadErrorTask also carries the exception and flag; as in loadStarted(LoadData), the
            // listener is not cast.
            LoadErrorTask task = new LoadErrorTask(this, listener, loadEventInfo, mediaLoadData, exception, flag, 1);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

    public void loadStarted(
            final LoadInfo loadEventInfo,
            int dataType,
            int priority,
            TrackFormat format,
            int formatPriority,
            Object object,
            long time,
            long timeLoaded) {
        loadStarted(loadEventInfo, new LoadData(dataType, priority, format, formatPriority, object, MediaUtil.convertTime(time), MediaUtil.convertTime(timeLoaded)));
    }

    public void loadStarted(final LoadInfo loadEventInfo, final LoadData mediaLoadData) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            final SourceListener listener = (SourceListener) entry.listener;
            LoadEventTask task = new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 0);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

    public void dispatchUpstreamDiscarded(final LoadData mediaLoadData) {
        // Read once so the null check and every task use the same reference.
        final PeriodId mediaPeriodId = this.mediaPeriodId;
        // Throws NullPointerException before any listener is touched when the dispatcher was built
        // without a period id.
        Objects.requireNonNull(mediaPeriodId);
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            final Object listener = entry.listener;
            PeriodDataTask task = new PeriodDataTask(this, listener, mediaPeriodId, mediaLoadData, 8);
            MediaUtil.postOrRun(entry.handler, task);
        }
    }

}
