/*
 * IOException that wraps a cause and carries an integer error type for callers to read.
 */
package app.media;

import java.io.IOException;

public final class ErrorTypeException extends IOException {
    public final int errorType;

    public ErrorTypeException(Throwable cause, int errorType) {
        super(cause);
        this.errorType = errorType;
    }
}
