// Stand-in for outside code, the host's message channel: a named channel on a Messenger whose
// messages are decoded with a codec, handed to a handler and answered through the same codec.
package messaging;

import java.util.function.Consumer;

import queue.HandlerQueue;

public final class MessageChannel {
    /**
     * Takes one decoded message and answers it through reply.
     */
    public interface MessageHandler {
        void onMessage(Object message, Consumer<Object> reply);
    }

    private final Messenger messenger;
    private final String name;
    private final StandardCodec codec;
    private final HandlerQueue queue;

    public MessageChannel(Messenger messenger, String name, StandardCodec codec, HandlerQueue queue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.queue = queue;
    }

    /**
     * Sets handler on this channel's name; null clears it.
     */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setHandler(name, queue, null);
            return;
        }
        messenger.setHandler(name, queue, (message, reply) ->
                handler.onMessage(codec.decode(message), answer -> reply.accept(codec.encode(answer))));
    }
}
