/*
 * Drives the library end to end the way a caller would and prints what comes back. A Recorder
 * registered on the main looper collects four load events from one EventDispatcher, and each
 * recorded call is printed with its LoadData fields. Then in-memory path and preference apis are
 * installed on a Messenger. Messages are sent through their channels by name, each encoded and
 * decoded with a StandardCodec, so the printed replies show the full round trip.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import app.media.EventDispatcher;
import app.plugin.PluginHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import messaging.Messenger;
import messaging.StandardCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pathprovider.PathsApi;

import preferences.PreferencesApi;

import source.ListenerEntry;
import source.LoadData;
import source.LoadInfo;
import source.PeriodId;
import source.SourceListener;

/**
 * Uses the library as a caller does: run with mvn -q test -Dtest=Example. The listener and the
 * two in-memory apis are the caller's part.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** Keeps each callback as {name, windowIndex, periodId, info, data, exception, flag, thread}. */
    public static class Recorder implements SourceListener {
        /**
         * Synchronized because a listener whose handler runs on another thread appends from that
         * thread while the test thread reads.
         */
        public final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

        private void add(String name, int windowIndex, PeriodId periodId, LoadInfo info, LoadData data, IOException exception, boolean flag) {
            // Slot 7 records the delivering thread, which lets tests tell immediate delivery from
            // posting to another looper.
            calls.add(new Object[] {name, windowIndex, periodId, info, data, exception, flag, Thread.currentThread()});
        }

        public void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
            add("started", windowIndex, periodId, info, data, null, false);
        }

        public void onLoadStartedWithoutInfo(int windowIndex, PeriodId periodId, LoadData data) {
            // This form has no LoadInfo, so slot 3 stays null.
            add("started without info", windowIndex, periodId, null, data, null, false);
        }

        public void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
            add("canceled", windowIndex, periodId, info, data, null, false);
        }

        public void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data) {
            add("completed", windowIndex, periodId, info, data, null, false);
        }

        public void onLoadError(int windowIndex, PeriodId periodId, LoadInfo info, LoadData data, IOException exception, boolean flag) {
            add("error", windowIndex, periodId, info, data, exception, flag);
        }

        public void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadData data) {
            add("upstream discarded", windowIndex, periodId, null, data, null, false);
        }
    }

    /**
     * Fixed answers for every path query; getExternalStoragePaths appends the directory to
     * /sdcard/, so music gives /sdcard/music.
     */
    public static class MemoryPaths implements PathsApi {
        public String getTemporaryPath() {
            return "/data/tmp";
        }

        public String getApplicationSupportPath() {
            return "/data/files";
        }

        public String getApplicationDocumentsPath() {
            return "/data/documents";
        }

        public String getApplicationCachePath() {
            return "/data/cache";
        }

        public String getExternalStoragePath() {
            return "/sdcard";
        }

        public List<String> getExternalCachePaths() {
            return List.of("/sdcard/cache");
        }

        public List<String> getExternalStoragePaths(String directory) {
            return List.of("/sdcard/" + directory);
        }
    }

    public static class MemoryPreferences implements PreferencesApi {
        /**
         * Public so tests can compare the stored entries directly after channel calls.
         */
        public final HashMap<String, Object> values = new HashMap<>();

        /**
         * Every setter goes through here, storing the value as given and reporting true.
         */
        private Boolean put(String key, Object value) {
            values.put(key, value);
            return true;
        }

        public Boolean remove(String key) {
            // True only when the key held a non-null value; a missing key gives false.
            return values.remove(key) != null;
        }

        public Boolean setBool(String key, Boolean value) {
            return put(key, value);
        }

        public Boolean setString(String key, String value) {
            return put(key, value);
        }

        public Boolean setInt(String key, Long value) {
            return put(key, value);
        }

        public Boolean setDouble(String key, Double value) {
            return put(key, value);
        }

        public Boolean setEncodedStringList(String key, String value) {
            return put(key, value);
        }

        public Boolean setDeprecatedStringList(String key, List<String> value) {
            return put(key, value);
        }

        public Boolean clear() {
            values.clear();
            return true;
        }

        public Map<String, Object> getAll() {
            // Returns a copy, so a caller changing the returned map leaves values untouched.
            return new HashMap<>(values);
        }
    }

    /** Sends message on channel as the host side does, and gives the decoded reply. */
    public static Object send(Messenger messenger, String channel, Object message) {
        // The message is encoded before sending and the raw reply decoded with the same codec, so
        // callers see plain Java values.
        StandardCodec codec = new StandardCodec();
        return codec.decode(messenger.send(channel, codec.encode(message)));
    }

    @Test
    public void run() {
        Recorder listener = new Recorder();
        CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
        listeners.add(new ListenerEntry(new Handler(Looper.getMainLooper()), listener));
        // Window index 3 is what each printed line shows.
        EventDispatcher dispatcher = new EventDispatcher(listeners, 3, new PeriodId());
        LoadInfo info = new LoadInfo();
        // Times go in as microseconds; the dispatcher tests expect them divided by 1000, so
        // 5000000 to 9000000 prints as 5000 to 9000.
        dispatcher.loadStarted(info, 1, 2, null, 0, "chunk", 5000000L, 9000000L);
        dispatcher.loadCompleted(info, 1, 2, null, 0, "chunk", 5000000L, 9000000L);
        // The short form without LoadInfo; per the dispatcher tests its first argument lands in
        // priority, and timeLoaded prints as the unset value.
        dispatcher.loadStarted(4, null, 0, null, 7000L);
        // The short error form carries no format or times; its exception and flag are printed
        // after the times.
        dispatcher.loadError(info, 1, new IOException("timed out"), true);
        for (Object[] call : listener.calls) {
            // Slot 4 is the LoadData; slots 5 and 6 are printed only for the error call, the one
            // call with an exception.
            LoadData data = (LoadData) call[4];
            System.out.println(call[0] + ": window " + call[1] + ", data type " + data.dataType + ", priority " + data.priority
                    + ", object " + data.object + ", times " + data.time + " to " + data.timeLoaded + (call[5] == null ? "" : ", " + call[5] + ", " + call[6]));
        }

        Messenger messenger = new Messenger();
        // Both apis can share one Messenger because their channel names use different prefixes.
        PluginHelpers.setUpPathProviderChannel(messenger, new MemoryPaths());
        PluginHelpers.setUpSharedPreferencesChannel(messenger, new MemoryPreferences());
        String paths = "dev.flutter.pigeon.path_provider_android.PathProviderApi.";
        String prefs = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
        System.out.println("getTemporaryPath -> " + send(messenger, paths + "getTemporaryPath", null));
        System.out.println("getExternalStoragePaths(music) -> " + send(messenger, paths + "getExternalStoragePaths", List.of("music")));
        System.out.println("setString(name, Ada) -> " + send(messenger, prefs + "setString", List.of("name", "Ada")));
        // 3L rather than 3, because setInt takes a Long and the handler casts the argument to
        // Long.
        System.out.println("setInt(count, 3) -> " + send(messenger, prefs + "setInt", List.of("count", 3L)));
        System.out.println("getAll -> " + send(messenger, prefs + "getAll", null));
        System.out.println("clear -> " + send(messenger, prefs + "clear", null));
        // After clear the stored map is empty, so this getAll prints an empty map.
        System.out.println("getAll -> " + send(messenger, prefs + "getAll", null));
    }
}
