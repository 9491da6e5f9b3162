package util;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtil {
    private MediaUtil() {
    }

    /**
     * Runs task at once when the current thread is the handler's own, and posts it to the handler
     * otherwise.
     */
    public static void postOrRun(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Microseconds to milliseconds; the unset time -9223372036854775807L stays as it is.
     */
    public static long convertTime(long time) {
        return time == -9223372036854775807L ? time : time / 1000;
    }

    public static void check(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }
}
