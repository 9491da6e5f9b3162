package source;

import android.os.Handler;

/**
 * One listener and the handler its events are delivered on.
 */
public final class ListenerEntry {
    public final Handler handler;
    public final Object listener;

    public ListenerEntry(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
