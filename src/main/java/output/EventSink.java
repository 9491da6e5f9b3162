package output;

import util.EventData;

/**
 * The caller's sink for events.
 */
public interface EventSink {
    void write(EventData event, int size, int part);
}
