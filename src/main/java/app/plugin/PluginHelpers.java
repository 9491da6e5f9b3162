/*
 * Static helpers for a plugin layer: parsers that scan EnumValues for a code whose fixed name
 * equals the input, code-to-name lookups, string concatenation shortcuts, small map and logging
 * helpers, a null-parameter check that names its caller from the stack trace, and wiring of named
 * message channels to path and preferences handlers. The parsers share one failure path: any
 * Throwable, including the checked NoSuchFieldException raised when nothing matches, is rethrown
 * unchanged through sneakyThrow, so callers see it without a throws clause. The channel setup
 * methods install one handler per channel name, indexed in channel order, or null on every channel
 * when no API object is given.
 */
package app.plugin;

import adapters.PluginApi;
import adapters.PluginApiAdapter;

import android.util.Log;

import checks.NullChecks;

import collections.ListBuilder;
import collections.ListFactory;

import consumers.IndexedConsumer;

import enums.EnumValues;

import java.util.HashMap;

import messaging.MessageChannel;
import messaging.Messenger;

import output.EventSink;

import parsing.DataParser;
import parsing.ParseOptions;
import parsing.ParseResult;

import pathprovider.PathsApi;
import pathprovider.PathsCodec;
import pathprovider.PathsHandler;

import preferences.PreferencesApi;
import preferences.PreferencesCodec;
import preferences.PreferencesHandler;

import queue.HandlerQueue;

import registry.Registrar;

import util.EventData;
import util.MediaUtil;

public abstract class PluginHelpers {
    /**
     * Matches by exact string equality; the case-1 name is null, so a null value matches code 1 if
     * EnumValues.values(5) yields it. Example: "HapticFeedbackType.heavyImpact" returns 4. A code
     * outside 1 to 5 throws NullPointerException, which the catch rethrows as is.
     */
    public static int parseHapticFeedbackType(String value) {
        try {
            for (int type : EnumValues.values(5)) {
                String name;
                switch (type) {
                    case 1:
                        name = null;
                        break;
                    case 2:
                        name = "HapticFeedbackType.lightImpact";
                        break;
                    case 3:
                        name = "HapticFeedbackType.mediumImpact";
                        break;
                    case 4:
                        name = "HapticFeedbackType.heavyImpact";
                        break;
                    case 5:
                        name = "HapticFeedbackType.selectionClick";
                        break;
                    default:
                        throw new NullPointerException();
                }
                // The null test comes first so a null name never reaches equals; a non-null name
                // against a null value just fails equals and the scan moves on.
                if ((name == null && value == null) || (name != null && name.equals(value))) {
                    return type;
                }
            }
            throw new NoSuchFieldException(concatStrings("No such HapticFeedbackType: ", value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int parseSystemSoundType(String value) {
        try {
            for (int type : EnumValues.values(2)) {
                switch (type) {
                    case 1: {
                        String name = "SystemSoundType.click";
                        // On a mismatch, continue moves to the next code; on a match, break leaves
                        // the switch and reaches the return below.
                        if (!name.equals(value)) {
                            continue;
                        }
                        break;
                    }
                    case 2: {
                        String name = "SystemSoundType.alert";
                        if (!name.equals(value)) {
                            continue;
                        }
                        break;
                    }
                    default:
                        throw new NullPointerException();
                }
                return type;
            }
            // Null input never matches, since equals(null) is false, and ends here with the
            // message "No such SoundType: null", as StringBuilder.append writes a null String as
            // the text null.
            throw new NoSuchFieldException(concatStrings("No such SoundType: ", value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int parseBrightness(String value) {
        try {
            for (int type : EnumValues.values(2)) {
                String name;
                switch (type) {
                    case 1:
                        name = "Brightness.light";
                        break;
                    case 2:
                        name = "Brightness.dark";
                        break;
                    default:
                        name = null;
                }
                // Codes 1 and 2 compare against fixed names; any other code leaves name null, so
                // this call throws NullPointerException, which the catch rethrows unchanged.
                if (name.equals(value)) {
                    return type;
                }
            }
            throw new NoSuchFieldException(concatStrings("No such Brightness: ", value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the same numbering as getWorkStateName: 3, 4 and 6 are the codes it names SUCCEEDED,
     * FAILED and CANCELLED, so ENQUEUED, RUNNING, BLOCKED and any unknown code give false.
     */
    public static final boolean isTerminalState(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    /**
     * Parses bytes 0 to length of data with default options, handing the builder to the consumer;
     * build runs only after parse returns, so the result holds whatever was added to the builder
     * by then.
     */
    public static ParseResult readFully(DataParser inputStream, byte[] data, int length) {
        ListBuilder builder = ListFactory.builder();

        inputStream.parse(data, 0, length, ParseOptions.DEFAULT, new IndexedConsumer(builder, 11));

        return new ParseResult(builder.build());
    }

    /**
     * Passes size through and always 0 as the third argument.
     */
    public static void forwardEvent(EventSink eventSink, EventData event, int size) {
        eventSink.write(event, size, 0);
    }

    /**
     * Codes 1 to 6 map to fixed names; any other code returns the four-letter string "null", not a
     * null reference, so a null check can't detect an unknown code.
     */
    public static String getConstraintName(int constraint) {
        switch (constraint) {
            case 1: {
                return "NOT_REQUIRED";
            }
            case 2: {
                return "CONNECTED";
            }
            case 3: {
                return "UNMETERED";
            }
            case 4: {
                return "NOT_ROAMING";
            }
            case 5: {
                return "METERED";
            }
            case 6: {
                return "TEMPORARILY_UNMETERED";
            }
            default: {
                return "null";
            }
        }
    }

    /**
     * Same scheme as getConstraintName: 1 is ENQUEUED through 6 CANCELLED, anything else the
     * string "null".
     */
    public static String getWorkStateName(int state) {
        switch (state) {
            case 1: {
                return "ENQUEUED";
            }
            case 2: {
                return "RUNNING";
            }
            case 3: {
                return "SUCCEEDED";
            }
            case 4: {
                return "FAILED";
            }
            case 5: {
                return "BLOCKED";
            }
            case 6: {
                return "CANCELLED";
            }
            default: {
                return "null";
            }
        }
    }

    /**
     * Example: concatWithInt(7, "item ", "!") gives "item 7!". A null prefix throws
     * NullPointerException from the StringBuilder constructor; a null suffix appends the text
     * null.
     */
    public static String concatWithInt(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /**
     * Example: concatWithInts(3, 4, "size ", "x") gives "size 3x4".
     */
    public static String concatWithInts(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatStrings(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending, as checkNotNullParam
     * does; only str must be non-null.
     */
    public static StringBuilder buildStringBuilder(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Checks run in argument order, first to fifth.
     */
    public static void checkArgs(int first, int second, int third, int fourth, int fifth) {
        MediaUtil.check(first);
        MediaUtil.check(second);
        MediaUtil.check(third);
        MediaUtil.check(fourth);
        MediaUtil.check(fifth);
    }

    /**
     * Logs prefix followed by the code at error level; prefix "code=" with 12 gives "code=12".
     */
    public static void reportError(int code, String prefix, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(code).toString());
    }

    /**
     * The ints are boxed to Integer; if key equals otherKey, the second put replaces the first,
     * leaving otherValue.
     */
    public static void putIntPair(int value, HashMap map, String key, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    /**
     * The API object is wrapped in a PluginApiAdapter, and that adapter, not the API itself, is
     * what gets registered.
     */
    public static void registerApi(PluginApi api, Registrar binaryMessenger) {
        binaryMessenger.register(new PluginApiAdapter(api));
    }

    /**
     * Only null passes; any other object, whatever its type, raises ClassCastException.
     */
    public static void checkNoValue(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }

    /**
     * A zero isPresent triggers the exception; any other value returns at once.
     */
    public static void checkNotNullParam(String parameterName, int isPresent) {
        if (isPresent == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            String canonicalName = NullChecks.class.getName();
            int index;
            // The first loop finds the first NullChecks frame and the second skips every
            // consecutive NullChecks frame, leaving index on the frame just past them; with no
            // NullChecks frame on the stack the first loop runs off the array and throws
            // ArrayIndexOutOfBoundsException.
            for (index = 0; !stackTrace[index].getClassName().equals(canonicalName); ++index) {
            }
            while (stackTrace[index].getClassName().equals(canonicalName)) {
                ++index;
            }

            StackTraceElement caller = stackTrace[index];
            String className = caller.getClassName();
            String methodName = caller.getMethodName();

            String exceptionMessage = "Parameter specified as non-null is null: method ";
            String separator = ".";
            String parameterSuffix = ", parameter ";
            // For class a.B, method run and parameter id the message is "Parameter specified as
            // non-null is null: method a.B.run, parameter id".
            String message = buildStringBuilder(exceptionMessage, className, separator, methodName, parameterSuffix).append(parameterName).toString();

            NullPointerException nullPointerException = new NullPointerException(message);
            // NullChecks.trimStackTrace receives the exception and the NullChecks class name
            // before the throw.
            NullChecks.trimStackTrace(nullPointerException, NullChecks.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * String.valueOf turns a null value into the text null, so concat always gets a non-null
     * argument; prefix itself must be non-null.
     */
    public static void reportConcat(String value, String prefix, String tag) {
        Log.e(tag, prefix.concat(String.valueOf(value)));
    }

    /**
     * Like putIntPair, but value is stored as the given Integer, possibly null, while otherValue
     * is boxed.
     */
    public static void putMixedPair(HashMap map, String key, Integer value, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    /**
     * Seven channels, each given its own queue from createQueue, unlike the preference channels;
     * the PathsHandler index 0 to 6 follows the order of the channel names below.
     */
    public static void setUpPathProviderChannel(Messenger binaryMessenger, final PathsApi api) {
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            // With a null api each channel gets setMessageHandler(null) in place of a handler.
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 0));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 1));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 2));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 3));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 4));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 5));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PathsCodec.INSTANCE, binaryMessenger.createQueue());
            if (api != null) {
                channel.setMessageHandler(new PathsHandler(api, 6));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }

    /**
     * Nine channels; PreferencesHandler indexes 0 to 8 follow the channel order, from remove at 0
     * to getAll at 8.
     */
    public static void setUpSharedPreferencesChannel(Messenger binaryMessenger, final PreferencesApi sharedPreferencesAndroidApi) {
        // All preference channels share a single queue.
        HandlerQueue taskQueue = binaryMessenger.createQueue();
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            // As with the path channels, a null API object leads to setMessageHandler(null) on
            // every channel.
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 0));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 1));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 2));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 3));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 4));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 5));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 6));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 7));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll";
            MessageChannel channel = new MessageChannel(binaryMessenger, channelName, PreferencesCodec.INSTANCE, taskQueue);
            if (sharedPreferencesAndroidApi != null) {
                channel.setMessageHandler(new PreferencesHandler(sharedPreferencesAndroidApi, 8));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and the original object is thrown; the
        // declared RuntimeException return lets callers write throw sneakyThrow(t), yet the method
        // never returns normally.
        throw (T) thrown;
    }

}
