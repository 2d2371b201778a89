/*
 * Drives the launch, main, settings, about and feedback screens through Robolectric as a user
 * would, and runs the update check against the stub server. Each test builds an activity from an
 * intent, follows the intent that activity started to reach the next screen, and reads results
 * back from views, SettingsPrefs, content providers, shadowed notifications and toasts. The stub
 * server is process-wide state: tests that start it rely on stopServer running after each one. The
 * update tests also point plain HTTP at a local proxy port to make the check's requests fail or
 * get a chosen answer.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.detect.UpdateNotifier;
import com.cynovia.download.Downloads;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.stubserver.StubServer;
import com.cynovia.util.AppVersion;
import com.sun.net.httpserver.HttpServer;
import com.umeng.fb.FeedbackActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The launch, the main screen with its tabs and side menu, settings, about, and the update notification. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, failing ones included, so a server started by one test is not still
     * answering the next test's requests.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Builds an intent like the one a home-screen launcher sends. It names LaunchActivity
     * explicitly so that Robolectric can build that activity from it.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(Device.app(), LaunchActivity.class.getName());
    }

    /** Opens the activity the last one started, as the system would, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric records every intent the activity started, and this call takes one of them
        // out of the record. Each later follow or next call therefore moves on to the next
        // recorded start.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the click started some other screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The target is built from the started intent itself, so its extras reach onCreate as they
        // would on a device.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String next(Activity from) {
        // Returns only the class name and builds nothing. It is used where a test checks which
        // screen a click opens but does not go into that screen.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the sliding menu's 250 ms slide play. */
    private static void slide() {
        // Running the main looper for 300 ms covers the 250 ms slide with 50 ms to spare. The
        // menu's visibility has settled before isShown is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static int imageOf(View image) {
        // Drawables are compared by the resource id they were inflated from, which the Robolectric
        // shadow records.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void back(Activity activity) {
        // Only a key-down is sent. The assertions in backOnceWarnsAndTwiceExits show that the
        // activity reacts to it alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Clicks a row as the user taps it: header rows come first. */
    private static void tap(ListView list, int row) {
        // Adapter positions count header views first. For example, with one header, option row 0
        // is list position 1.
        int position = list.getHeaderViewsCount() + row;
        // getChildAt takes an index among the laid-out children, so the first visible position is
        // subtracted from the adapter position. The tapped row has to be on screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        Device.idle();
    }

    /** The screen a home-screen shortcut broadcast (INSTALL_SHORTCUT) opens. */
    private static String shortcutTarget() {
        // Robolectric keeps every broadcast the app sent. The first one carrying the launcher's
        // install-shortcut action is taken, and get() throws if there is none.
        Intent shortcut = shadowOf(Device.app()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
        // The shortcut's own intent travels as a Parcelable extra. Its component is the screen
        // that tapping the home-screen icon would open.
        return ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void firstRunShowsTheGuideAndSkipOpensMain() {
        // This is a plain launcher start with no version code stored beforehand, and the guide
        // pager is expected.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
        ViewPager pager = (ViewPager) launch.findViewById(R.id.guide_pager);
        View skip = launch.findViewById(R.id.guide_skip);
        assertEquals(4, pager.getAdapter().getCount());
        // Pages 0 to 2 each show no skip button. The loop ends having moved to page 3, the last of
        // the four pages.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, skip.getVisibility());
            pager.setCurrentItem(page);
        }
        // skip shows on the last page and fades out going back from it
        assertEquals(View.VISIBLE, skip.getVisibility());
        pager.setCurrentItem(2);
        // One second of looper time covers the fade, so the final GONE is read rather than a state
        // partway through the animation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, skip.getVisibility());
        // Returning to the last page makes skip visible again so that it can be clicked.
        pager.setCurrentItem(3);

        skip.performClick();
        assertTrue(launch.isFinishing());
        // Skipping stores the running version code.
        // aStoredVersionGoesStraightOnAndALinkIsDownloaded stores this same value before launching
        // and gets no guide.
        assertEquals(AppVersion.getVersionCode(), SettingsPrefs.getVersionCode());
        // the first run only: the launcher and game-box notifications
        assertEquals(2, shadowOf(notifications()).size());
        MainActivity main = follow(launch, MainActivity.class);
        assertTrue(main.findViewById(R.id.main_tab_recommend).isSelected());
        // With no tab flag in the intent, the recommend fragment is the one shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("recommend_game").isVisible());
        assertTrue(main.findViewById(R.id.menu_list) instanceof ListView);
    }

    @Test
    public void aStoredVersionGoesStraightOnAndALinkIsDownloaded() {
        StubServer.start();
        Device.network(ConnectivityManager.TYPE_WIFI);
        Device.storage(100000);
        // The current version code is stored first, so this launch has to go straight to the main
        // screen instead of the guide.
        SettingsPrefs.setVersionCode(AppVersion.getVersionCode());
        String url = "http://www.appstore.example/files/apk/com.example.game.tinyfarm-1.apk";
        // A VIEW intent carrying an .apk URL and aimed at LaunchActivity, as when the user opens a
        // download link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClassName(Device.app(), LaunchActivity.class.getName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        assertTrue(launch.isFinishing());
        // null shows that the guide layout was never inflated on this path.
        assertNull(launch.findViewById(R.id.guide_pager));

        MainActivity main = follow(launch, MainActivity.class);
        assertTrue(main.findViewById(R.id.main_tab_recommend).isSelected());
        // The Downloads provider is queried for rows whose uri column equals the link. Exactly one
        // row means the link was queued once.
        Cursor rows = Device.app().getContentResolver().query(Downloads.CONTENT_URI, new String[] {"uri"},
                "uri=?", new String[] {url}, null);
        assertEquals(1, rows.getCount());
        rows.close();
    }

    @Test
    public void tabsSwitchWithTheirHighlightAndSurviveRecreation() {
        // opened on a tab by its intent: after recreation the tab last chosen comes back, not the intent's
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Device.app(), MainActivity.class).putExtra("fragment_flag", 1)).setup();
        MainActivity main = controller.get();
        // Switching tabs shows one fragment and hides the others, which stay added to the manager.
        main.findViewById(R.id.main_tab_start).performClick();
        Device.idle();
        assertTrue(main.findViewById(R.id.main_tab_start).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_recommend).isSelected());
        // The head-bar button's image follows the tab and is checked by the resource it came from.
        assertEquals(R.drawable.head_bar_startgame, imageOf(main.findViewById(R.id.btn_message)));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("game_start").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("recommend_game").isHidden());
        // The online tab is chosen last, so it is the one that recreation should restore.
        main.findViewById(R.id.main_tab_online).performClick();
        Device.idle();

        // recreate saves instance state, destroys the activity and builds a new one. The old
        // reference is stale, so main is fetched again.
        controller.recreate();
        main = controller.get();
        Device.idle();
        assertTrue(main.findViewById(R.id.main_tab_online).isSelected());
        assertEquals(R.drawable.head_bar_wy, imageOf(main.findViewById(R.id.btn_message)));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("online_game").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("game_start").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("recommend_game").isHidden());

        // a running main screen gets the update notification's intent (singleTop)
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("fragment_flag", 2));
        // newIntent goes to the same instance, so main needs no refetch. Flag 2 selects the start
        // tab.
        Device.idle();
        assertTrue(main.findViewById(R.id.main_tab_start).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("game_start").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("online_game").isHidden());
    }

    @Test
    public void searchOpensSearchAndSettingsTogglesTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(main));

        View menu = main.findViewById(R.id.menu_list);
        // The menu view already exists at start but is not shown, so isShown is false until the
        // settings button opens it.
        assertFalse(menu.isShown());
        main.findViewById(R.id.btn_settings).performClick();
        slide();
        // The same button both opens and closes the menu.
        assertTrue(menu.isShown());
        main.findViewById(R.id.btn_settings).performClick();
        slide();
        assertFalse(menu.isShown());
    }

    @Test
    public void backOnceWarnsAndTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counting up from the current total keeps the check independent of any toasts shown
        // during setup.
        int toasts = ShadowToast.shownToastCount();
        back(main);
        // The first back press only warns, with one toast, and leaves the activity open.
        assertFalse(main.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        back(main);
        // The second press finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOptionsThatActInPlace() throws Exception {
        Device.storage(100000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        // Both texts are derived from the storage state set with Device.storage. The used figure
        // ends in a slash that joins it to the total on screen.
        assertEquals("3.89 GB/", ((TextView) main.findViewById(R.id.inernal_storage_used)).getText().toString());
        assertEquals("4.29 GB", ((TextView) main.findViewById(R.id.inernal_storage_total)).getText().toString());

        assertFalse(SettingsPrefs.getUseWifi());
        // List child 1 holds option row 0 here, which fits one header row before the options. Its
        // icon reflects the Wi-Fi-only setting.
        assertEquals(R.drawable.ic_wifi_download, imageOf(menu.getChildAt(1).findViewById(R.id.option_icon)));
        tap(menu, 0);
        assertTrue(SettingsPrefs.getUseWifi());
        assertEquals(R.drawable.ic_wifi_only, imageOf(menu.getChildAt(1).findViewById(R.id.option_icon)));

        // A file placed in the image cache directory shows whether option 4 empties that
        // directory.
        File cached = new File(SettingsPrefs.getImageCacheDir(), "icon.png");
        assertTrue(cached.createNewFile());
        tap(menu, 4);
        assertFalse(cached.exists());
        // The clear is confirmed with the clear_all string as a toast.
        assertEquals(main.getString(R.string.clear_all), ShadowToast.getTextOfLatestToast());

        tap(menu, 5);
        // Option 5 broadcasts a shortcut whose intent opens GameBoxActivity.
        assertEquals(GameBoxActivity.class.getName(), shortcutTarget());
    }

    /** Opens the side menu, picks the option and returns the screen it started; the menu has closed. */
    private static Intent pick(MainActivity main, int option) {
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        // The settings button opens the menu, and slide() waits out the animation before the row
        // is tapped.
        main.findViewById(R.id.btn_settings).performClick();
        slide();
        assertTrue(menu.isShown());
        tap(menu, option);
        // The second slide waits for the close that picking an option triggers.
        slide();
        assertFalse(menu.isShown());
        // Returns null if the option started nothing, and callers read its component straight
        // away.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuOptionsThatOpenScreensCloseTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message entry is outside the menu list and opens the message box directly.
        main.findViewById(R.id.message_entry_layout).performClick();
        assertEquals(MessageBoxActivity.class.getName(), next(main));
        Intent report = pick(main, 2);
        assertEquals(ReportGameActivity.class.getName(), report.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of passing as 0. The report screen
        // opens on index 0.
        assertEquals(0, report.getIntExtra("current_index", -1));
        assertEquals(AboutActivity.class.getName(), pick(main, 6).getComponent().getClassName());
    }

    @Test
    public void feedbackFromTheMenuOpensItsScreenAndSendsTheText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pick(main, 3);
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        // The feedback screen is built from the intent the menu started.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        // The layout is reached by position. The root is child 0 of the content frame, its child 0
        // is the text field and its child 1 is the send button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(1).performClick();   // an empty text sends nothing
        assertFalse(feedback.isFinishing());
        ((EditText) screen.getChildAt(0)).setText("Downloads are fast");
        screen.getChildAt(1).performClick();
        assertTrue(feedback.isFinishing());
        // Sent texts are read back from the library's umeng_fb preferences as a JSON array, here
        // holding one string.
        assertEquals("[\"Downloads are fast\"]", Device.app().getSharedPreferences("umeng_fb", 0).getString("sent", null));
    }

    @Test
    public void settingsOptionsAndTheirToggle() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.settings_list);
        // Row 0 toggles Wi-Fi-only, and its switch icon follows the setting both ways.
        tap(list, 0);
        assertTrue(SettingsPrefs.getUseWifi());
        assertEquals(R.drawable.ico_switch_open, imageOf(list.getChildAt(0).findViewById(R.id.option_icon)));
        tap(list, 0);
        assertFalse(SettingsPrefs.getUseWifi());
        assertEquals(R.drawable.ico_switch_close, imageOf(list.getChildAt(0).findViewById(R.id.option_icon)));

        // Settings rows are numbered differently from the side menu's. Here report is 2, shortcut
        // 4 and about 5, where the menu uses 2, 5 and 6.
        tap(list, 2);
        assertEquals(ReportGameActivity.class.getName(), next(settings));
        tap(list, 4);
        assertEquals(GameBoxActivity.class.getName(), shortcutTarget());
        tap(list, 5);
        assertEquals(AboutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.back_icon).performClick();
        // The back icon finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLink() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_link).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://" + about.getString(R.string.about_link), web.getDataString());
        about.findViewById(R.id.back_bt).performClick();
        assertTrue(about.isFinishing());
    }

    /** Installs one game at the server's version (101: 3) and one older (107: 1 of 2), detected through the server. */
    private static void installGames() {
        Device.install("com.example.game.skydragon", "Sky Dragon Saga", 3);
        Device.install("com.example.game.kingdomheroes", "Kingdom Heroes Online", 1);
        // Detection runs in the background. await polls until both packages have game ids in the
        // local DAO, so the tests go on only once both are known.
        LocalGameDao games = new LocalGameDao();
        Device.await(() -> games.getGameIdByPackage("com.example.game.skydragon") != null
                && games.getGameIdByPackage("com.example.game.kingdomheroes") != null);
    }

    private static String updateVersionCode(String packageName) {
        // Reads the update_version_code column of the package's row in the local game provider.
        Cursor row = Device.app().getContentResolver().query(GameUriMatcher.LOCAL_GAME_URI,
                new String[] {"update_version_code"}, "package_name=?", new String[] {packageName}, null);
        row.moveToFirst();
        String code = row.getString(0);
        row.close();
        return code;
    }

    /** Starts checks until the update notification is posted: start() is ignored while an earlier check runs. */
    private static void checkUntilNotified() {
        // Each poll calls start again, so a check begun after an earlier one finished gets to run.
        // The wait ends when exactly one notification is shown.
        Device.await(() -> {
            new UpdateNotifier().start();
            return shadowOf(notifications()).size() == 1;
        });
    }

    @Test
    public void updateNotificationNamesTheOlderGameAndOpensTheStartTab() {
        StubServer.start();
        installGames();
        checkUntilNotified();
        // getNotification looks the notification up by the id 10000.
        Notification notification = shadowOf(notifications()).getNotification(10000);
        assertEquals("可更新：Kingdom Heroes Online，点击查看",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the installed version codes reached the server: only the older game came back
        assertEquals("2", updateVersionCode("com.example.game.kingdomheroes"));
        assertNull(updateVersionCode("com.example.game.skydragon"));

        // The PendingIntent's saved intent is built into a fresh MainActivity, as tapping the
        // notification would do.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        assertTrue(main.findViewById(R.id.main_tab_start).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("game_start").isVisible());
    }

    private static void proxy(int port) {
        // These standard JVM properties send later plain-HTTP requests in the process through this
        // host and port until they are changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Test
    public void updateCheckFailuresPostNothingAndTheNextCheckRuns() throws Exception {
        StubServer.start();
        installGames();
        // The server runs only while the games are detected, then stops so that the update check
        // cannot reach it.
        StubServer.stop();
        // Binding to port 0 picks a free port. Closing the socket at the end of the try leaves
        // that port with no listener, so connections through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            proxy(closed.getLocalPort());
        }
        // This check fails on the refused connection.
        new UpdateNotifier().start();

        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger calls = new AtomicInteger();
        // Every path gets a 200 reply with a status 2 body, and each call is counted.
        refusing.createContext("/", exchange -> {
            calls.incrementAndGet();
            byte[] body = "{\"status\":2,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // Later requests now reach this server instead of the closed port.
        proxy(refusing.getAddress().getPort());
        try {
            // start() is ignored while a check runs: a second call answered shows the failed checks have ended
            Device.await(() -> {
                new UpdateNotifier().start();
                return calls.get() >= 2;
            });
        } finally {
            // stop(0) shuts the server down without waiting for exchanges still in progress.
            refusing.stop(0);
        }
        Device.idle();
        // Neither the refused check nor the one answered with status 2 posted a notification.
        assertEquals(0, shadowOf(notifications()).size());

        StubServer.start();
        // With the server restarted, a new check still posts the notification, so the failed
        // checks left nothing stuck.
        checkUntilNotified();
    }
}
