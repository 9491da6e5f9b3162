/*
 * Runnable that delivers an upstream-discarded event with the period id passed to its constructor
 * rather than the dispatcher's, while the window index still comes from the dispatcher when run.
 * The listener is cast to SourceListener only in run, and kinds other than 8 do nothing.
 */
package tasks;

import app.media.EventDispatcher;

import source.LoadData;
import source.PeriodId;
import source.SourceListener;

/**
 * Delivers one event with the period id it is handed: kind 8 is upstream discarded.
 */
public final class PeriodDataTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Object listener;
    private final PeriodId mediaPeriodId;
    private final LoadData mediaLoadData;
    private final int kind;

    public PeriodDataTask(EventDispatcher dispatcher, Object listener, PeriodId mediaPeriodId, LoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((SourceListener) listener).onUpstreamDiscarded(dispatcher.windowIndex, mediaPeriodId, mediaLoadData);
                break;
        }
    }
}
