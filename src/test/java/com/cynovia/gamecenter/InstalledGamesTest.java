/*
 * Robolectric tests of how the app tracks installed games: detection at MainActivity start,
 * updates from package broadcasts, the game box grid, and launches that boost memory and count
 * play time. Packages are put straight into the shadow package manager, and the app learns of them
 * either by scanning at start or by the AppReceiver broadcasts that broadcast and replaced send.
 * DeviceActivityManager shadows ActivityManager so that killing a process gives back the memory
 * that process registered. Before each test the shared static kill state is reset and only the
 * app's own process runs; after each test the stub server is stopped, because several tests start
 * it.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.net.GameApi;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.provider.DetectPackageRepository;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.service.GameService;
import com.cynovia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The installed games: detection at start and on package broadcasts, the game box, launching with boost and play time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstalledGamesTest.DeviceActivityManager.class)
public class InstalledGamesTest {

    private static final String BUBBLE = "com.example.game.bubblepop";   // 106 in assets/top_games.txt
    private static final String JEWEL = "com.example.game.jewelmatch";   // 111 in assets/top_games.txt
    private static final String STARFLEET = "com.example.game.starfleet"; // 105, known to the server only
    private static final String DRAGON = "com.example.game.skydragon";

    /**
     * Reads and writes the app's local games table; the helpers below and the assertions share it.
     */
    private final LocalGameDao games = new LocalGameDao();

    @Before
    public void freshDevice() {
        // held and killed are static, so without clearing they would carry over from the previous
        // test.
        DeviceActivityManager.held.clear();
        DeviceActivityManager.killed.clear();
        // The app's own process holds 0 bytes, so a kill of it would free nothing.
        processes(process("com.cynovia.game", 0)); // the app itself runs
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** A package the device holds without telling the app: installed before it ran, or replaced (the broadcasts follow). */
    private static void onDevice(String packageName, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Installs into the shadow package manager only; no broadcast is sent, so the app sees the
        // package only by scanning.
        shadowOf(Device.app().getPackageManager()).installPackage(info);
    }

    /** A package broadcast as the system sends it, delivered to AppReceiver by name (see Device.install). */
    private static void broadcast(String action, String packageName, boolean replacing) {
        // setClassName makes the intent explicit so it reaches AppReceiver, and Device.idle then
        // runs what the receiver posted before returning.
        Device.app().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName))
                .putExtra(Intent.EXTRA_REPLACING, replacing)
                .setClassName(Device.app(), "com.cynovia.receiver.AppReceiver"));
        Device.idle();
    }

    /** The device replaces an installed package with a newer version and broadcasts it as the system does. */
    static void replaced(String packageName, String label, int versionCode) {
        // The new version is in the package manager before the broadcasts, so the receiver reads
        // version 2 when it handles them.
        onDevice(packageName, label, versionCode);
        // The three broadcasts come in the system's order for an upgrade, each with
        // EXTRA_REPLACING true.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, packageName, true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, packageName, true);
        broadcast(Intent.ACTION_PACKAGE_REPLACED, packageName, true);
    }

    /**
     * Inserts a local-game row directly, with the game id as its tag and the package as its name,
     * bypassing detection.
     */
    private void stored(String gameId, String packageName) {
        LocalGamePackageInfo game = new LocalGamePackageInfo();
        game.setTag(gameId);
        game.setPackageName(packageName);
        game.setName(packageName);
        games.insertLocalGame(game, false);
    }

    private int installedVersion(String packageName) {
        // Scans the rows of queryByLastLaunch for the package and returns its
        // package_version_code, or -1 if no row matches; try-with-resources closes the cursor on
        // both paths.
        try (Cursor cursor = games.queryByLastLaunch()) {
            while (cursor.moveToNext()) {
                if (packageName.equals(cursor.getString(cursor.getColumnIndex("package_name")))) {
                    return cursor.getInt(cursor.getColumnIndex("package_version_code"));
                }
            }
        }
        return -1;
    }

    /** Whether a thread is running the class (work the app starts on plain threads). */
    private static boolean running(String className) {
        // True while any live thread has a stack frame in the class, which shows whether that work
        // has ended.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().equals(className));
    }

    /** The device's activity manager: killing a background process frees the memory it held. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        /**
         * held maps process names to the bytes that killing them frees, as process() registers
         * them; killed records kill calls in order.
         */
        static final Map<String, Long> held = new HashMap<>();
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String name) {
            killed.add(name);
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            getMemoryInfo(memory);
            // Adds the held bytes back to availMem, or 0 for unknown names; for example, killing a
            // process registered with 40L << 20 raises availMem by 40 MB.
            memory.availMem += held.getOrDefault(name, 0L);
            setMemoryInfo(memory);
        }
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, long bytes) {
        DeviceActivityManager.held.put(name, bytes);
        // The name's length serves as the pid, and the process's only package is its own name.
        return new ActivityManager.RunningAppProcessInfo(name, name.length(), new String[] {name});
    }

    private static void processes(ActivityManager.RunningAppProcessInfo... running) {
        // Replaces the whole running-process list that the shadow reports.
        shadowOf((ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(running));
    }

    private static void inFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Makes the package the only running task, with packageName.Main on top.
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf((ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private static String label(View cell) {
        return ((TextView) cell.findViewById(R.id.app_label)).getText().toString();
    }

    @Test
    public void startDetectsInstalledGamesAndDropsUninstalledOnes() {
        StubServer.start();
        onDevice(BUBBLE, "Bubble Pop Mania", 1);
        onDevice(STARFLEET, "Star Fleet Online", 1);
        onDevice("com.example.notes", "Notes", 1);
        stored("101", DRAGON); // uninstalled while the app was not running
        Robolectric.buildActivity(MainActivity.class).setup();
        // All three must hold together: Star Fleet added, Sky Dragon's stale row dropped, and the
        // scan marked done.
        Device.await(() -> games.hasLocalGame(STARFLEET) && !games.hasLocalGame(DRAGON) && SettingsPrefs.isScanDone());
        // Bubble Pop's id comes from assets/top_games.txt, and Star Fleet's id comes from the
        // server.
        assertEquals("106", games.getGameIdByPackage(BUBBLE));
        assertEquals("105", games.getGameIdByPackage(STARFLEET));
        // The pending-detection store reads null once every package has been resolved.
        Device.await(() -> new DetectPackageRepository().getAll() == null);
        // A package that neither source knows is not stored as a game.
        assertFalse(games.hasLocalGame("com.example.notes"));
    }

    @Test
    public void detectionLeftByAnUnreachableServerIsRetriedAtTheNextStart() {
        onDevice(STARFLEET, "Star Fleet Online", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no server running, the scan still ends; the running check waits for the DetectTask
        // thread to finish before the store is read.
        Device.await(() -> SettingsPrefs.isScanDone() && !running("com.cynovia.detect.DetectTask"));
        // The unresolved package stays pending, so the next start can retry it.
        assertNotNull(new DetectPackageRepository().getAll());
        assertFalse(games.hasLocalGame(STARFLEET));
        StubServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Device.await(() -> games.hasLocalGame(STARFLEET));
        assertEquals("105", games.getGameIdByPackage(STARFLEET));
    }

    @Test
    public void packageBroadcastsKeepLocalGamesCurrent() {
        Device.install(JEWEL, "Jewel Match Quest", 1);
        assertEquals("111", games.getGameIdByPackage(JEWEL));
        // An upgrade updates the version to 2 and keeps the game id.
        replaced(JEWEL, "Jewel Match Quest", 2);
        assertEquals(2, installedVersion(JEWEL));
        assertEquals("111", games.getGameIdByPackage(JEWEL));
        shadowOf(Device.app().getPackageManager()).removePackage(JEWEL);
        // A removal with EXTRA_REPLACING false drops the row.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, JEWEL, false);
        assertFalse(games.hasLocalGame(JEWEL));
    }

    @Test
    public void anUninstalledGameWithADownloadKeepsItsEntryAndGameIdUntilReinstalled() {
        StubServer.start();
        Device.network(ConnectivityManager.TYPE_WIFI);
        Device.storage(100000);
        Device.install(JEWEL, "Jewel Match Quest", 1);
        DownloadManagerHelper.getInstance().startDownload(Device.app(), new GameApi().getGameDetail("111", "").getGameInfo());
        shadowOf(Device.app().getPackageManager()).removePackage(JEWEL);
        // The queued download for game 111 keeps the row after the package is removed.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, JEWEL, false);
        assertTrue(games.hasLocalGame(JEWEL));
        Device.install(JEWEL, "Jewel Match Quest", 2);
        // Reinstalling updates the same row's version and keeps its id.
        assertEquals(2, installedVersion(JEWEL));
        assertEquals("111", games.getGameIdByPackage(JEWEL));
    }

    @Test
    public void gameBoxShowsTheGamesByLastLaunchAndLaunchesThem() {
        Device.install(BUBBLE, "Bubble Pop Mania", 1);
        Device.install(JEWEL, "Jewel Match Quest", 1);
        GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class).setup().get();
        GridView grid = (GridView) box.findViewById(R.id.game_grid_view);
        TextView count = (TextView) box.findViewById(R.id.launch_count);
        assertEquals("2", count.getText().toString());
        // Before any launch the grid order is not fixed, so the Jewel cell is picked by its label.
        View jewel = label(grid.getChildAt(0)).equals("Jewel Match Quest") ? grid.getChildAt(0) : grid.getChildAt(1);
        jewel.performClick();
        assertEquals(JEWEL + ".Main", shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        Device.idle();
        // A launch moves the game to the front, because the grid is ordered by last launch.
        assertEquals("Jewel Match Quest", label(grid.getChildAt(0)));
        assertEquals("Bubble Pop Mania", label(grid.getChildAt(1)));

        Device.install("com.example.game.tinyfarm", "Tiny Farm Story", 1);
        // An install while the box is open updates the count from 2 to 3.
        assertEquals("3", count.getText().toString());
        box.findViewById(R.id.launch_button).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGameLaunchedFromTheStartTabCountsItsPlayTimeThere() {
        Device.install(BUBBLE, "Bubble Pop Mania", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_start).performClick();
        Device.idle();
        ListView list = (ListView) main.findViewById(R.id.start_gamelist);
        View row = list.getChildAt(list.getHeaderViewsCount());
        // Clears earlier services so that the next started service is the one the tap started.
        shadowOf(Device.app()).clearStartedServices();
        row.findViewById(R.id.tv_gamelist_uploadtime).performClick();
        assertEquals(BUBBLE + ".Main", shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());

        inFront(BUBBLE);
        Intent started = shadowOf(Device.app()).getNextStartedService();
        assertEquals(GameService.class.getName(), started.getComponent().getClassName());
        // GameService is built from the tap's own intent and run once by hand.
        GameService service = Robolectric.buildService(GameService.class, started).create().startCommand(0, 1).get();
        // 10 s with the game in front, then 5 s with the launcher in front, after which the
        // service stops itself.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        inFront("com.android.launcher3");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
        row = list.getChildAt(list.getHeaderViewsCount());
        // One play (已玩1次) and 10 seconds of play time (游戏时长：10秒): the 5 s after the game left the
        // front are not counted.
        assertEquals("已玩1次", ((TextView) row.findViewById(R.id.tv_gamelist_gameplaytime)).getText().toString());
        assertEquals("游戏时长：10秒", ((TextView) row.findViewById(R.id.tv_gamelist_gameletter)).getText().toString());
    }

    @Test
    public void aLaunchBoostsAndItsToastLeadsBackToTheGameCenter() {
        Device.install(BUBBLE, "Bubble Pop Mania", 1);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 300 MB available before the boost.
        memory.availMem = 300L << 20;
        shadowOf((ActivityManager) Device.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        processes(process("com.cynovia.game", 0), process("com.example.music", 40L << 20), process("com.android.launcher3", 30L << 20),
                process("com.android.systemui", 20L << 20), process(BUBBLE, 10L << 20), process("com.example.mail", 5L << 20));
        GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class).setup().get();
        ((GridView) box.findViewById(R.id.game_grid_view)).getChildAt(0).performClick();
        // Takes the game's start off the queue, so the last check sees only what the toast starts.
        shadowOf(Device.app()).getNextStartedActivity(); // the game
        Device.idle();
        // Only music and mail are killed; the app itself, the launcher, system UI and the launched
        // game are spared.
        assertEquals(List.of("com.example.music", "com.example.mail"), DeviceActivityManager.killed);
        View toast = ShadowToast.getLatestToast().getView();
        // The toast reports 45 MB released for you (已为您释放45M内存), which is music's 40 MB plus
        // mail's 5 MB.
        assertTrue(((TextView) toast.findViewById(R.id.tv_cleantoast_info)).getText().toString().startsWith("已为您释放45M内存"));

        WindowManager windows = (WindowManager) Device.app().getSystemService(Context.WINDOW_SERVICE);
        windows.addView(toast, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST)); // as the system shows it
        toast.performClick();
        // Tapping the toast removes its view from the window and opens LaunchActivity.
        assertNull(toast.getParent());
        assertEquals(LaunchActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
