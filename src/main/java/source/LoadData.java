/*
 * Immutable record of one load: data type, priority, track format and its priority, an attached
 * object, and two times. It stores each value as given without conversion; the dispatcher tests
 * read time and timeLoaded as milliseconds.
 */
package source;

import format.TrackFormat;

public final class LoadData {
    public final int dataType;
    public final int priority;
    public final TrackFormat format;
    public final int formatPriority;
    public final Object object;
    public final long time;
    public final long timeLoaded;

    public LoadData(int dataType, int priority, TrackFormat format, int formatPriority, Object object, long time, long timeLoaded) {
        this.dataType = dataType;
        this.priority = priority;
        this.format = format;
        this.formatPriority = formatPriority;
        this.object = object;
        this.time = time;
        this.timeLoaded = timeLoaded;
    }
}
