/*
 * Runnable that delivers one load event that carries no LoadInfo. It casts the Object listener to
 * SourceListener only inside run, so a wrong type fails at delivery. Only kind 6 does anything,
 * and the window index and period id come from the dispatcher when run.
 */
package tasks;

import app.media.EventDispatcher;

import source.LoadData;
import source.SourceListener;

/**
 * Delivers one event with only its LoadData: kind 6 is started without info.
 */
public final class DataTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Object listener;
    private final LoadData mediaLoadData;
    private final int kind;

    public DataTask(EventDispatcher dispatcher, Object listener, LoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((SourceListener) listener).onLoadStartedWithoutInfo(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData);
                break;
        }
    }
}
