/*
 * Checks the static helpers in PluginHelpers through their visible results: parsed codes,
 * exception messages, log lines, map contents and channel replies. The channel tests send encoded
 * messages through a real Messenger set up with the in-memory apis from Example. They compare the
 * decoded replies with the api state, and expect a null api to leave each channel unanswered,
 * giving a null reply.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adapters.PluginApi;

import app.Example;
import app.Example.MemoryPaths;
import app.Example.MemoryPreferences;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import registry.Registrar;

import util.EventData;

@RunWith(RobolectricTestRunner.class)
public class PluginHelpersTest {
    /**
     * Each channel name is this prefix plus the api method name.
     */
    private static final String PATHS = "dev.flutter.pigeon.path_provider_android.PathProviderApi.";
    private static final String PREFS = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";

    private static String message(Throwable thrown) {
        // The parsers are expected to throw the checked NoSuchFieldException, so the lambdas are
        // caught as Exception and the type is checked here.
        assertTrue(thrown instanceof NoSuchFieldException);
        return thrown.getMessage();
    }

    @Test
    public void platformNamesParseToTypesAndUnknownNamesFail() {
        String[] haptic = {null, "HapticFeedbackType.lightImpact", "HapticFeedbackType.mediumImpact", "HapticFeedbackType.heavyImpact", "HapticFeedbackType.selectionClick"};
        for (int type = 1; type <= 5; type++) {
            // Codes run from 1 to 5 in array order, so a null name is expected to give 1 rather
            // than fail.
            assertEquals(type, PluginHelpers.parseHapticFeedbackType(haptic[type - 1]));
        }
        // Sound and brightness codes also start at 1: click and light are 1, alert and dark are 2.
        assertEquals(2, PluginHelpers.parseSystemSoundType("SystemSoundType.alert"));
        assertEquals(1, PluginHelpers.parseSystemSoundType("SystemSoundType.click"));
        assertEquals(2, PluginHelpers.parseBrightness("Brightness.dark"));
        assertEquals(1, PluginHelpers.parseBrightness("Brightness.light"));

        assertEquals("No such HapticFeedbackType: buzz", message(assertThrows(Exception.class, () -> PluginHelpers.parseHapticFeedbackType("buzz"))));
        // Unlike the haptic parser, this one fails on null, and the message prints it as null.
        assertEquals("No such SoundType: null", message(assertThrows(Exception.class, () -> PluginHelpers.parseSystemSoundType(null))));
        assertEquals("No such Brightness: null", message(assertThrows(Exception.class, () -> PluginHelpers.parseBrightness(null))));
    }

    @Test
    public void workCodesNameTheirConstraintsAndStates() {
        // Codes 0 and 7 lie outside the named range and give the string null, not a Java null.
        String[] constraints = {"null", "NOT_REQUIRED", "CONNECTED", "UNMETERED", "NOT_ROAMING", "METERED", "TEMPORARILY_UNMETERED", "null"};
        String[] states = {"null", "ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED", "null"};
        for (int code = 0; code <= 7; code++) {
            assertEquals(constraints[code], PluginHelpers.getConstraintName(code));
            assertEquals(states[code], PluginHelpers.getWorkStateName(code));
            // Only codes 3, 4 and 6, the succeeded, failed and cancelled states, count as
            // terminal.
            assertEquals(code == 3 || code == 4 || code == 6, PluginHelpers.isTerminalState(code));
        }
    }

    @Test
    public void readFullyReturnsEverythingTheParserEmitsInOrder() {
        byte[] data = {10, 20, 30, 40};
        // This parser hands each byte from offset up to offset plus length to output, one at a
        // time.
        List items = PluginHelpers.readFully((bytes, offset, length, options, output) -> {
            for (int i = offset; i < offset + length; i++) {
                output.accept(bytes[i]);
            }
        }, data, 3).items;
        // With length 3 only the first three bytes come back, so reading is expected to start at
        // offset 0 and keep the parser's order.
        assertEquals(List.of((byte) 10, (byte) 20, (byte) 30), items);
    }

    @Test
    public void forwardEventWritesPartZero() {
        EventData event = new EventData(new byte[] {1});
        List<Object> written = new ArrayList<>();
        PluginHelpers.forwardEvent((e, size, part) -> written.addAll(List.of(e, size, part)), event, 9);
        // The size passes through unchanged, and the part is 0.
        assertEquals(List.of(event, 9, 0), written);
    }

    @Test
    public void stringHelpersJoinInTheirOrder() {
        // The int goes between the two strings: 5, a and b give a5b.
        assertEquals("a5b", PluginHelpers.concatWithInt(5, "a", "b"));
        assertEquals("x=1,2", PluginHelpers.concatWithInts(1, 2, "x=", ","));
        assertEquals("ab", PluginHelpers.concatStrings("a", "b"));
        // The builder stays open, so further appends follow the five joined strings.
        assertEquals("abcde!", PluginHelpers.buildStringBuilder("a", "b", "c", "d", "e").append("!").toString());
    }

    @Test
    public void checkArgsStopsAtTheFirstNegativeValue() {
        // Zero passes; only negative values fail.
        PluginHelpers.checkArgs(0, 1, 2, 3, 4);
        // The message is the first negative value in argument order, so -3 is reported even though
        // -4 and -5 follow.
        assertEquals("-3", assertThrows(IllegalArgumentException.class, () -> PluginHelpers.checkArgs(1, 2, -3, -4, -5)).getMessage());
        assertEquals("-5", assertThrows(IllegalArgumentException.class, () -> PluginHelpers.checkArgs(1, 2, 3, 4, -5)).getMessage());
    }

    @Test
    public void reportsReachTheLogUnderTheTag() {
        PluginHelpers.reportError(7, "code ", "player");
        PluginHelpers.reportConcat(null, "value ", "player");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("player");
        // Robolectric's ShadowLog keeps log lines by tag in order, so the error report comes
        // first.
        assertEquals("code 7", logs.get(0).msg);
        assertEquals("value null", logs.get(1).msg);
    }

    @Test
    public void pairsLandInTheMap() {
        HashMap map = new HashMap();
        PluginHelpers.putIntPair(1, map, "a", 2, "b");
        // The map ends with c mapped to 3, so the pair's null value does not remain under c.
        PluginHelpers.putMixedPair(map, "c", null, 3, "c");
        assertEquals(Map.of("a", 1, "b", 2, "c", 3), map);
    }

    @Test
    public void registerApiHandsTheRegistrarAnAdapter() {
        PluginApi api = new PluginApi() { };
        Registrar registrar = new Registrar();
        PluginHelpers.registerApi(api, registrar);
        // The registrar's first entry holds the very api passed in.
        assertSame(api, registrar.registered.get(0).api);
    }

    @Test
    public void checkNoValueAcceptsOnlyNull() {
        PluginHelpers.checkNoValue(null);
        // A non-null string fails with ClassCastException, so only null gets through here.
        assertThrows(ClassCastException.class, () -> PluginHelpers.checkNoValue("x"));
    }

    private static void greet(String name) {
        NullChecks.checkNotNullParameter(name, "name");
    }

    @Test
    public void missingParameterNamesItsMethodFromTheTop() {
        greet("Ada");
        NullPointerException thrown = assertThrows(NullPointerException.class, () -> greet(null));
        // The message names the calling method with its full class name, then the parameter.
        assertEquals("Parameter specified as non-null is null: method app.plugin.PluginHelpersTest.greet, parameter name", thrown.getMessage());
        // The helper frames are trimmed, so the top frame is the method that made the check.
        assertEquals("greet", thrown.getStackTrace()[0].getMethodName());
    }

    @Test
    public void pathChannelsAnswerThroughTheApi() {
        Messenger messenger = new Messenger();
        PluginHelpers.setUpPathProviderChannel(messenger, new MemoryPaths());
        assertEquals("/data/tmp", Example.send(messenger, PATHS + "getTemporaryPath", null));
        // An empty argument list works as well as null for a query that takes no arguments.
        assertEquals("/data/files", Example.send(messenger, PATHS + "getApplicationSupportPath", List.of()));
        assertEquals("/data/documents", Example.send(messenger, PATHS + "getApplicationDocumentsPath", null));
        assertEquals("/data/cache", Example.send(messenger, PATHS + "getApplicationCachePath", null));
        assertEquals("/sdcard", Example.send(messenger, PATHS + "getExternalStoragePath", null));
        assertEquals(List.of("/sdcard/cache"), Example.send(messenger, PATHS + "getExternalCachePaths", null));
        assertEquals(List.of("/sdcard/music"), Example.send(messenger, PATHS + "getExternalStoragePaths", List.of("music")));

        Messenger unanswered = new Messenger();
        // With a null api nothing answers, and the raw reply is null.
        PluginHelpers.setUpPathProviderChannel(unanswered, null);
        assertNull(unanswered.send(PATHS + "getTemporaryPath", null));
    }

    @Test
    public void preferenceChannelsReachTheApi() {
        Messenger messenger = new Messenger();
        MemoryPreferences api = new MemoryPreferences();
        PluginHelpers.setUpSharedPreferencesChannel(messenger, api);
        assertEquals(true, Example.send(messenger, PREFS + "setBool", List.of("on", true)));
        assertEquals(true, Example.send(messenger, PREFS + "setString", List.of("name", "Ada")));
        // 3L keeps the value a Long on both sides, matching setInt and the stored map.
        assertEquals(true, Example.send(messenger, PREFS + "setInt", List.of("count", 3L)));
        assertEquals(true, Example.send(messenger, PREFS + "setDouble", List.of("ratio", 0.5)));
        assertEquals(true, Example.send(messenger, PREFS + "setEncodedStringList", List.of("list", "encoded")));
        assertEquals(true, Example.send(messenger, PREFS + "setDeprecatedStringList", List.of("old", List.of("a", "b"))));
        // Removes the setBool entry, so on is missing from the expected map.
        assertEquals(true, Example.send(messenger, PREFS + "remove", List.of("on")));
        Map<String, Object> all = Map.of("name", "Ada", "count", 3L, "ratio", 0.5, "list", "encoded", "old", List.of("a", "b"));
        assertEquals(all, api.values);
        // The reply decodes to an equal map, with its Long and Double values intact.
        assertEquals(all, Example.send(messenger, PREFS + "getAll", null));
        assertEquals(true, Example.send(messenger, PREFS + "clear", null));
        assertTrue(api.values.isEmpty());

        Messenger unanswered = new Messenger();
        PluginHelpers.setUpSharedPreferencesChannel(unanswered, null);
        // Here the empty reply also goes through the codec and still decodes to null.
        assertNull(Example.send(unanswered, PREFS + "getAll", null));
    }
}
