/*
 * Exercises the main screen's start tab under Robolectric, with the Device.online() rule around
 * every test: download rows before installed games, each row's toolbar and its buttons, the
 * header's recommended game, and updating a game, with the prompt on cellular. Tests install games
 * and queue downloads through Device and DownloadManagerHelper, open the tab with startTab(), and
 * read rows back as bracketed text that texts() builds from the visible views. Background work
 * (BackgroundSyncRunner, UpdateNotifier, DownloadService) is started by hand in the tests, and
 * Device.await polls until the rows show its effect.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.detect.BackgroundSyncRunner;
import com.cynovia.detect.UpdateNotifier;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.net.GameApi;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.stubserver.StubServer;
import com.cynovia.view.GameStartRecommends;
import com.cynovia.view.GameToolbarView;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start tab: download rows and local games with their toolbars, the header recommendation, the update button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for every row
public class StartTabTest {

    private static final String BUBBLE = "com.example.game.bubblepop";   // 106 in assets/top_games.txt
    private static final String JEWEL = "com.example.game.jewelmatch";   // 111 in assets/top_games.txt
    private static final String DRAGON = "com.example.game.skydragon";   // 101: version 3 and guides on the server

    /**
     * The helper that getInstance() returns, used to queue downloads and to look them up by
     * package.
     */
    private final DownloadManagerHelper downloads = DownloadManagerHelper.getInstance();
    private ListView list;
    private ActivityController<MainActivity> controller;

    /**
     * Being a JUnit rule, Device.online() gets its before and after steps run around every test.
     */
    @Rule
    public final ExternalResource online = Device.online();

    private void download(String gameId) {
        // Fetches the game's detail from the stub server and queues its download; "110" comes up
        // as Soccer Star League below.
        downloads.startDownload(Device.app(), new GameApi().getGameDetail(gameId, "").getGameInfo());
    }

    /** Opens the app's main screen and its start tab, as the user does. */
    private MainActivity startTab() {
        // setup() runs the activity through create, start, resume and visible; the start tab is
        // then opened by clicking it and idling.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_tab_start).performClick();
        Device.idle();
        list = (ListView) main.findViewById(R.id.start_gamelist);
        return main;
    }

    private static String texts(View view) {
        // A view that is not VISIBLE adds nothing, and neither does its subtree, so hidden labels
        // and a hidden toolbar stay out of the text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            // Every visible TextView, buttons included, adds its text in brackets, depth first,
            // giving strings such as "[Bubble Pop Mania][已玩0次][游戏时长：0秒][打开]".
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The rows below the header, as shown. */
    private String rows() {
        Device.idle();
        StringBuilder rows = new StringBuilder();
        // Header and footer views are skipped; getChildAt only reaches laid-out rows, so the tall
        // screen in @Config keeps every row laid out.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            rows.append(texts(list.getChildAt(i))).append('\n');
        }
        return rows.toString();
    }

    private View row(String name) {
        Device.idle();
        // Matches the bracketed name exactly, so "Star" would not find "Star Fleet Online".
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("[" + name + "]")) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the rows as shown.
        throw new AssertionError(name + " not in " + rows());
    }

    private GameToolbarView toolbar(String name) {
        return (GameToolbarView) row(name).findViewById(R.id.gtv_toolbar);
    }

    private static Intent started() {
        // Each call takes the next start recorded on the application; null when none is left.
        return shadowOf(Device.app()).getNextStartedActivity();
    }

    /** The toolbar's guide, comment and detail buttons open the game's guide, comments tab and detail tab. */
    private static void opensGuideCommentsAndDetail(GameToolbarView toolbar, int gameId) {
        toolbar.guideView.performClick();
        // The guide screen receives the game id as game_id.
        assertEquals(gameId, started().getIntExtra("game_id", 0));
        toolbar.commentView.performClick();
        Intent comment = started();
        // Comments open on item 1 with the game's info; detail opens on item 0.
        assertEquals(1, comment.getIntExtra("current_item", -1));
        assertEquals(String.valueOf(gameId), ((GameInfo) comment.getParcelableExtra("game_info")).getGameId());
        toolbar.detailView.performClick();
        assertEquals(0, started().getIntExtra("current_item", -1));
    }

    @Test
    public void downloadsComeFirstThenTheGamesByLastLaunch() {
        Device.install(BUBBLE, "Bubble Pop Mania", 1);
        Device.install(JEWEL, "Jewel Match Quest", 1);
        download("110");
        startTab();
        // The queued download comes first with its sizes and a pause button; the two games follow
        // with no launches yet.
        assertEquals("[Soccer Star League][0 B / -1 B][暂停]\n"
                + "[Bubble Pop Mania][已玩0次][游戏时长：0秒][打开]\n"
                + "[Jewel Match Quest][已玩0次][游戏时长：0秒][打开]\n", rows());
        // Tapping Jewel's play field launches it (one play), which moves it above Bubble; tapping
        // the download's action pauses it, so its label shows an interruption and the button
        // changes.
        row("Jewel Match Quest").findViewById(R.id.tv_gamelist_uploadtime).performClick();
        row("Soccer Star League").findViewById(R.id.tv_download_action).performClick();
        assertEquals("[Soccer Star League][下载中断 0 B / -1 B][继续]\n"
                + "[Jewel Match Quest][已玩1次][游戏时长：0秒][打开]\n"
                + "[Bubble Pop Mania][已玩0次][游戏时长：0秒][打开]\n", rows());
    }

    @Test
    public void aGameRowTapOpensItsToolbarWhoseActionsOpenTheirScreens() {
        Device.install(BUBBLE, "Bubble Pop Mania", 1);
        Device.install(DRAGON, "Sky Dragon Saga", 1);
        Device.await(() -> new LocalGameDao().hasLocalGame(DRAGON));
        startTab();
        // Sync and update checks run only when started here; the test then waits for Dragon's
        // guide and update flags.
        new BackgroundSyncRunner().start();
        new UpdateNotifier().start();
        Device.await(() -> texts(row("Sky Dragon Saga")).contains("[有攻略][可更新]"));
        assertEquals("[Bubble Pop Mania][已玩0次][游戏时长：0秒][打开]", texts(row("Bubble Pop Mania")));

        row("Sky Dragon Saga").performClick();
        GameToolbarView toolbar = toolbar("Sky Dragon Saga");
        // Dragon has guides and a newer version on the server, so both buttons are enabled.
        assertTrue(toolbar.isShown() && toolbar.guideView.isEnabled() && toolbar.updateView.isEnabled());
        opensGuideCommentsAndDetail(toolbar, 101);
        toolbar.deleteView.performClick();
        Intent uninstall = started();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + DRAGON, uninstall.getDataString());

        row("Bubble Pop Mania").performClick();
        // Tapping another row closes the open toolbar; idling a second lets its delayed steps
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(toolbar("Sky Dragon Saga").isShown());
        toolbar = toolbar("Bubble Pop Mania");
        // Bubble has no guide and no update, so both buttons are disabled.
        assertTrue(toolbar.isShown() && !toolbar.guideView.isEnabled() && !toolbar.updateView.isEnabled());
        toolbar.hide();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(toolbar.isShown());
        toolbar.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(toolbar.isShown());
    }

    @Test
    public void aDownloadRowTapOpensItsToolbarAndDeletingAsksFirst() {
        startTab();
        // Child 0 is the header; the test waits until it recommends Castle Defense.
        View header = list.getChildAt(0);
        Device.await(() -> texts(header).contains("[Castle Defense]"));
        header.findViewById(R.id.item_name).performClick(); // its install button: the list's game info has the guide flag
        row("Castle Defense").performClick();
        GameToolbarView toolbar = toolbar("Castle Defense");
        assertTrue(toolbar.isShown() && !toolbar.updateView.isEnabled());
        opensGuideCommentsAndDetail(toolbar, 104);

        toolbar.deleteView.performClick();
        // The negative button keeps the download, the positive one removes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(rows().contains("[Castle Defense]"));
        toolbar.deleteView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1); // the provider starts it for the change
        Device.await(() -> !rows().contains("[Castle Defense]"));
    }

    @Test
    public void theHeaderRecommendsAGameNeitherInstalledNorDownloadingAndInstallsIt() {
        // Castle Defense is installed and Soccer Star League is downloading, so the header passes
        // over both and recommends Bubble Pop Mania.
        Device.install("com.example.game.castledefense", "Castle Defense", 1);
        Device.await(() -> new LocalGameDao().hasLocalGame("com.example.game.castledefense"));
        download("110");
        MainActivity main = startTab();
        View header = list.getChildAt(0);
        Device.await(() -> texts(header).contains("[Bubble Pop Mania]"));
        header.findViewById(R.id.item_name).performClick();
        assertNotNull(downloads.queryByPackageName(BUBBLE));
        assertTrue(rows().contains("[Bubble Pop Mania]"));
        // Once its game is downloading, the header is removed from the list.
        assertEquals(0, list.getHeaderViewsCount());

        // leaving the app lets go of the header's watch on downloads and local games
        controller.pause().stop().destroy();
        // No RecommendProviderObserver is left registered on the local games URI.
        assertTrue(shadowOf(main.getContentResolver()).getContentObservers(GameUriMatcher.LOCAL_GAME_URI).stream()
                .noneMatch(o -> o instanceof RecommendProviderObserver));
    }

    @Test
    public void aTapOnTheHeaderBeforeItsGameArrivesDoesNothing() {
        // A header built with no game on a bare activity; neither its install nor its expand view
        // starts anything.
        GameStartRecommends header = new GameStartRecommends(Robolectric.buildActivity(Activity.class).setup().get(), null);
        header.findViewById(R.id.item_name).performClick();
        header.findViewById(R.id.game_start_expand_view).performClick();
        assertNull(started());
    }

    private MainActivity updatableDragon() {
        // Installs version 1 while the server has version 3, waits for the update flag, then opens
        // the row's toolbar.
        Device.install(DRAGON, "Sky Dragon Saga", 1);
        Device.await(() -> new LocalGameDao().hasLocalGame(DRAGON));
        MainActivity main = startTab();
        new UpdateNotifier().start();
        Device.await(() -> texts(row("Sky Dragon Saga")).contains("[可更新]"));
        row("Sky Dragon Saga").performClick();
        return main;
    }

    @Test
    public void theUpdateButtonDownloadsAndInstallsTheNewerVersion() {
        updatableDragon();
        toolbar("Sky Dragon Saga").updateView.performClick();
        // The update queues a download that takes the game's row at the top of the list.
        Device.await(() -> rows().startsWith("[Sky Dragon Saga][0 B / -1 B][暂停]\n"));
        assertFalse(rows().contains("[可更新]")); // no second update while it downloads
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        service.startCommand(0, 1); // the provider starts it for the new row
        // After the download both the status and the button read "安装"; the stub server logged a
        // download for game 101.
        Device.await(() -> rows().startsWith("[Sky Dragon Saga][安装][安装]\n"));
        assertEquals("101", StubServer.get().getDownloads().get(0).gameId());
        row("Sky Dragon Saga").findViewById(R.id.tv_download_action).performClick();
        assertEquals("application/vnd.android.package-archive", started().getType());
        // Version 3 replaces the installed package; a second start lets the service act on it, the
        // row returns to a game row and the update button is disabled.
        InstalledGamesTest.replaced(DRAGON, "Sky Dragon Saga", 3); // the system installer
        service.startCommand(0, 2);
        Device.await(() -> !rows().contains("[安装]"));
        assertTrue(rows().startsWith("[Sky Dragon Saga][已玩0次]"));
        assertFalse(toolbar("Sky Dragon Saga").updateView.isEnabled());
    }

    @Test
    public void onCellularTheUpdateAsksOnTheScreenFirst() {
        MainActivity main = updatableDragon();
        // Switched to cellular after the update flag showed, so the tap below asks first.
        Device.network(ConnectivityManager.TYPE_MOBILE);
        toolbar("Sky Dragon Saga").updateView.performClick();
        Device.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        Context owner = ask.getContext();
        // Unwraps ContextWrappers until an Activity or a plain Context is reached.
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(main, owner); // a device shows no dialog for the application context
        // Nothing is queued until the positive button is pressed.
        assertNull(downloads.queryByPackageName(DRAGON));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertNotNull(downloads.queryByPackageName(DRAGON));
    }
}
