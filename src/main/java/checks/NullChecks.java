package checks;

import app.plugin.PluginHelpers;

import java.util.Arrays;

public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Called by a method with one of its parameters; throws NullPointerException naming that
     * method and parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String parameterName) {
        PluginHelpers.checkNotNullParam(parameterName, value == null ? 0 : 1);
    }

    /**
     * Drops the frames up to and including the last one of className.
     */
    public static void trimStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < stackTrace.length; index++) {
            if (stackTrace[index].getClassName().equals(className)) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
    }
}
