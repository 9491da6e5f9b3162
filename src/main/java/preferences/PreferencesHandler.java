/*
 * Routes a channel message to one PreferencesApi call, picked by the index fixed at construction.
 * It casts the message's list elements to that call's parameter types and hands the api's result
 * to reply as is. Indexes 7 and 8 read no arguments, and an index outside 0 to 8 never replies.
 */
package preferences;

import java.util.List;
import java.util.function.Consumer;

import messaging.MessageChannel;

/**
 * Answers one shared-preferences channel; the index 0-8 picks the api method in channel order, and
 * the message is the list of its arguments.
 */
public final class PreferencesHandler implements MessageChannel.MessageHandler {
    private final PreferencesApi api;
    private final int index;

    public PreferencesHandler(PreferencesApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        // The cast runs before the switch, so every index needs a List or a null message; a null
        // message gets past this line and fails only once an index from 0 to 6 reads an argument.
        List args = (List) message;
        switch (index) {
            case 0:
                reply.accept(api.remove((String) args.get(0)));
                break;
            case 1:
                reply.accept(api.setBool((String) args.get(0), (Boolean) args.get(1)));
                break;
            case 2:
                reply.accept(api.setString((String) args.get(0), (String) args.get(1)));
                break;
            case 3:
                // The value must arrive as a Long, for example 3L; an Integer element fails this
                // cast with ClassCastException.
                reply.accept(api.setInt((String) args.get(0), (Long) args.get(1)));
                break;
            case 4:
                reply.accept(api.setDouble((String) args.get(0), (Double) args.get(1)));
                break;
            case 5:
                reply.accept(api.setEncodedStringList((String) args.get(0), (String) args.get(1)));
                break;
            case 6:
                reply.accept(api.setDeprecatedStringList((String) args.get(0), (List) args.get(1)));
                break;
            case 7:
                reply.accept(api.clear());
                break;
            case 8:
                reply.accept(api.getAll());
                break;
        }
    }
}
