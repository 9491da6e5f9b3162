/*
 * Runnable that delivers one failed load to a listener. The listener is stored as Object and cast
 * to SourceListener only inside run, so a wrong listener type fails at delivery, not at
 * construction. The info, data, exception and flag pass through unchanged. The window index and
 * period id are read from the dispatcher only when run. Any kind other than 1 makes run do
 * nothing.
 */
package failures;

import app.media.EventDispatcher;

import java.io.IOException;

import source.LoadData;
import source.LoadInfo;
import source.SourceListener;

/**
 * Delivers one failed load: kind 1 is error.
 */
public final class LoadErrorTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Object listener;
    private final LoadInfo loadEventInfo;
    private final LoadData mediaLoadData;
    private final IOException exception;
    /**
     * Passed through as the last onLoadError argument; this class gives it no meaning of its own.
     */
    private final boolean flag;
    private final int kind;

    public LoadErrorTask(EventDispatcher dispatcher, Object listener, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException exception, boolean flag, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((SourceListener) listener).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, exception, flag);
                break;
        }
    }
}
