/*
 * Runnable that delivers one load event to a SourceListener, passing the same info and data to the
 * callback that kind selects. The window index and period id are read from the dispatcher only
 * when run, not at construction. Any kind outside 0 to 2 makes run do nothing.
 */
package source;

import app.media.EventDispatcher;

/**
 * Delivers one event with its LoadInfo: kind 0 is started, 1 canceled and 2 completed.
 */
public final class LoadEventTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final SourceListener listener;
    private final LoadInfo loadEventInfo;
    private final LoadData mediaLoadData;
    private final int kind;

    public LoadEventTask(EventDispatcher dispatcher, SourceListener listener, LoadInfo loadEventInfo, LoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 0 to 2 map to started, canceled and completed; the error kind is handled by
        // LoadErrorTask instead.
        switch (kind) {
            case 0:
                listener.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
            case 1:
                listener.onLoadCanceled(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
            case 2:
                listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
        }
    }
}
