/*
 * Routes a channel message to one PathsApi call, chosen by the index fixed at construction, and
 * passes the api's return value to reply unchanged. Indexes 0 to 5 ignore the message. An index
 * outside 0 to 6 never calls reply at all.
 */
package pathprovider;

import java.util.List;
import java.util.function.Consumer;

import messaging.MessageChannel;

/**
 * Answers one path-provider channel; the index 0-6 picks the api method in channel order, and the
 * message is the list of its arguments.
 */
public final class PathsHandler implements MessageChannel.MessageHandler {
    private final PathsApi api;
    private final int index;

    public PathsHandler(PathsApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        switch (index) {
            case 0:
                reply.accept(api.getTemporaryPath());
                break;
            case 1:
                reply.accept(api.getApplicationSupportPath());
                break;
            case 2:
                reply.accept(api.getApplicationDocumentsPath());
                break;
            case 3:
                reply.accept(api.getApplicationCachePath());
                break;
            case 4:
                reply.accept(api.getExternalStoragePath());
                break;
            case 5:
                reply.accept(api.getExternalCachePaths());
                break;
            case 6:
                // The message must be a list whose first element is the directory string; a
                // message of [music] becomes one call with that directory.
                reply.accept(api.getExternalStoragePaths((String) ((List) message).get(0)));
                break;
        }
    }
}
