// Stand-in for the host engine's binary messenger, which can't be had here: it keeps one handler
// per channel name and lets the host side send a message on a channel and get the reply back.
package messaging;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import queue.HandlerQueue;

public class Messenger {
    private final HashMap<String, BiConsumer<ByteBuffer, Consumer<ByteBuffer>>> handlers = new HashMap<>();

    public HandlerQueue createQueue() {
        return new HandlerQueue();
    }

    /**
     * Sets the handler for channel, run on queue; a null handler clears the channel.
     */
    public void setHandler(String channel, HandlerQueue queue, BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, (message, reply) -> queue.run(() -> handler.accept(message, reply)));
        }
    }

    /**
     * The host side's send: the reply bytes, or null when no handler is set on channel.
     */
    public ByteBuffer send(String channel, ByteBuffer message) {
        BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler = handlers.get(channel);
        if (handler == null) {
            return null;
        }
        ByteBuffer[] reply = new ByteBuffer[1];
        handler.accept(message, answer -> reply[0] = answer);
        return reply[0];
    }
}
