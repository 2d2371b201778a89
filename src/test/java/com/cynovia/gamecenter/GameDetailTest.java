/*
 * Exercises the game detail screen and the screens it opens (screenshot viewer, guide list, web
 * page with a download bar, category topic) under Robolectric, tapping views and reading back the
 * intents the app starts. Each test calls a screen's static start or launch method. open then
 * takes the intent that was started, checks its target class and builds the activity through
 * setup. Every controller goes into opened so tearDown can destroy it. Text helpers walk the view
 * tree depth first, and tap climbs to the nearest clickable ancestor. shows matches a decoded
 * bitmap's file name against the MD5 of its URL. Download tests create DownloadService themselves
 * and drive it with startCommand.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.cynovia.Device;
import com.cynovia.download.DownloadInfo;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.util.Md5Util;
import com.cynovia.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** A game's detail page and what it opens: screenshots, guides, web pages with their download bar. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Rule
    public final ExternalResource online = Device.online();

    /**
     * Base URL of the screenshot files that the tests expect to find in intents.
     */
    private static final String FILES = "http://www.appstore.example/files/";

    /**
     * Holds every activity built by open, in creation order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Screens register with the app's shared download observers: close them as the user would.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The game as a list row hands it over. */
    private static GameInfo row(String id) {
        // Searches only the first 20 games of the list; an id beyond that fails the test as
        // missing.
        for (GameInfo g : new GameApi().getGameList(0, 20)) {
            if (id.equals(g.getGameId())) {
                return g;
            }
        }
        throw new AssertionError("no game " + id);
    }

    /** Builds the screen the app asked for last. */
    private <T extends Activity> T open(Class<T> type) {
        return open(type, shadowOf(Device.app()).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the class name first, so a wrong screen shows up as a readable mismatch rather
        // than a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent next(Activity from) {
        // Pops the next intent this activity started. It is null when the activity started none,
        // which the back-key test relies on.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void texts(View v, List<String> out) {
        // A view that is not visible is skipped along with all its children. Texts are trimmed so
        // that padded labels still compare equal.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static TextView find(View v, String text) {
        // Searches depth first in child order and returns the first TextView whose whole text
        // equals the string, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the text as the user does: the nearest view that handles clicks gets it. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs parents until one has a click listener, such as a row or card around the label.
        // The label must have such an ancestor.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The file the image view's picture was decoded from. */
    private static String picture(ImageView view) {
        // A placeholder or missing picture is not a BitmapDrawable, so this returns null until the
        // real image is set.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        // Robolectric's shadow bitmap records the file path it was decoded from.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    /** True once the view shows the picture downloaded from the URL (the image cache names its file by the URL). */
    private static boolean shows(ImageView view, String url) {
        String path = picture(view);
        // A null path means the picture is not in place yet; otherwise the file name must equal
        // the MD5 of the URL.
        return path != null && new File(path).getName().equals(Md5Util.md5ForString(url));
    }

    private static GameDetailActivity loaded(GameDetailActivity a) {
        TextView score = a.findViewById(R.id.detail_name);
        // Returns once the detail_name view has text, which is taken as the detail having loaded.
        Device.await(() -> score.getText().length() > 0);
        return a;
    }

    @Test
    public void detailActivityShowsTwoPagesTitleShareAndBackToLaunchFromPush() {
        GameInfo pushed = new GameInfo();
        pushed.setGameId("101");
        // This four-argument start with false, unlike the three-argument start a row uses, makes
        // back open LaunchActivity, as checked below.
        GameDetailActivity.start(Device.app(), pushed, 0, false);
        GameDetailActivity a = loaded(open(GameDetailActivity.class));
        assertEquals("Sky Dragon Saga", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());

        ViewPager pager = a.findViewById(R.id.detail_pager);
        // The tab buttons move the pager and mark the chosen tab as selected. Idling lets the page
        // change settle before the checks.
        a.findViewById(R.id.comment).performClick();
        Device.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.comment).isSelected());
        assertFalse(a.findViewById(R.id.detail).isSelected());
        a.findViewById(R.id.detail).performClick();
        Device.idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.detail).isSelected());

        a.findViewById(R.id.share_bt).performClick();
        Intent share = next(a);
        // Sharing starts a chooser whose wrapped SEND intent carries the game title in 《》.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《Sky Dragon Saga》"));

        a.findViewById(R.id.back_bt).performClick();
        assertEquals(LaunchActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fromAListRowTheTitleIsThereAtOnceAndBackJustCloses() {
        // The row already carries the name, so the title is checked without waiting for a load.
        // Item 1 opens the page on the comment tab.
        GameDetailActivity.start(Device.app(), row("107"), 1);
        GameDetailActivity a = open(GameDetailActivity.class);
        assertEquals("Kingdom Heroes Online", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.detail_pager)).getCurrentItem());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No intent is started here: back from a page opened from a list only finishes it.
        assertNull(next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGameTheServerDoesNotKnowGetsTheTipAndKeepsThePage() {
        GameInfo pushed = new GameInfo();
        pushed.setGameId("999");
        GameDetailActivity.start(Device.app(), pushed, 0, false);
        GameDetailActivity a = open(GameDetailActivity.class);
        // The server does not know id 999. The page shows a toast and stays open, with a plain
        // download label and no link label.
        Device.await(() -> "没有找到该游戏的详情".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载", ((TextView) a.findViewById(R.id.download_button)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.detail_link_label).getVisibility());
    }

    @Test
    public void detailFragmentShowsTheGameAndItsButtonDownloadsIt() {
        GameInfo game = row("101");
        GameDetailActivity.start(Device.app(), game, 0);
        GameDetailActivity a = loaded(open(GameDetailActivity.class));
        // Collects every visible text in the window, so the score, size and description checks
        // don't depend on which view holds them.
        List<String> shown = texts(a.findViewById(R.id.detail_version).getRootView());
        assertTrue(shown.toString(), shown.contains("9分"));
        assertTrue(shown.contains("大小：180 kB"));
        assertTrue(shown.contains("Ride dragons across floating islands"));
        assertTrue(shown.contains("An online RPG: tame a dragon, join a guild and fight sky bosses."));
        ImageView icon = a.findViewById(R.id.header_icon);
        Device.await(() -> shows(icon, game.getIconUrl()));

        TextView button = a.findViewById(R.id.download_button);
        assertEquals("下载 180 kB", button.getText().toString());
        // The service is created before the click, and startCommand after the click makes it
        // process the download that was queued.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        button.performClick();
        service.startCommand(0, 1);
        Device.await(() -> button.getText().toString().equals("安装"));
        // The download record for the package must end with status 200.
        assertEquals(200, DownloadManagerHelper.getInstance().queryByPackageName(game.getPackageName()).getStatus());
    }

    @Test
    public void aRelatedGameDownloadsAndInstallsWhileTheFirstPageStaysOpen() {
        GameDetailActivity.start(Device.app(), row("101"), 0);
        GameDetailActivity first = loaded(open(GameDetailActivity.class));
        tap(first.findViewById(R.id.detail_version).getRootView(), "Castle Defense");
        // The related page is built from the intent the first page started.
        GameDetailActivity related = loaded(open(GameDetailActivity.class, next(first)));
        TextView button = related.findViewById(R.id.download_button);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        button.performClick();
        // No failure toast appears right after the click.
        assertFalse(ShadowToast.showedToast("下载失败"));
        service.startCommand(0, 1);
        Device.await(() -> button.getText().toString().equals("安装"));

        // Installing game 104's package and running the service a second time turns the related
        // page's button to the open label. The first page, for game 101, keeps its download label.
        Device.install(detail("104").getPackageName(), "Castle Defense", 1);
        service.startCommand(0, 2);
        Device.await(() -> button.getText().toString().equals("打开"));
        assertEquals("下载 180 kB", ((TextView) first.findViewById(R.id.download_button)).getText().toString());
    }

    @Test
    public void detailFragmentOpensScreenshotsGuidesBbsRelatedGamesAndTags() {
        GameDetailActivity.start(Device.app(), row("101"), 0);
        GameDetailActivity a = loaded(open(GameDetailActivity.class));
        View page = a.findViewById(R.id.detail_version).getRootView();

        // The first child of the icons container holds the thumbnails, so three screenshots give
        // three children.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.detail_header_icons)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        // Clicking the second thumbnail passes index 1 along with the whole URL array.
        strip.getChildAt(1).performClick();
        Intent shots = next(a);
        assertEquals(GameScreenshotActivity.class.getName(), shots.getComponent().getClassName());
        assertEquals(1, shots.getIntExtra("game_current_item", -1));
        assertEquals(FILES + "shot/com.example.game.skydragon-2.png", shots.getStringArrayExtra("game_images")[1]);

        tap(page, "Choosing your first dragon");
        Intent guide = next(a);
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://www.appstore.example/guide/1.html", guide.getDataString());
        assertEquals("Choosing your first dragon", guide.getStringExtra("top_title"));
        assertEquals("101", ((GameInfo) guide.getParcelableExtra("game_info")).getGameId());

        // The forum link opens a web page titled with the game name followed by 详情.
        tap(page, "进入游戏论坛 >");
        Intent bbs = next(a);
        assertEquals(WebViewActivity.class.getName(), bbs.getComponent().getClassName());
        assertEquals("http://www.appstore.example/bbs/101.html", bbs.getDataString());
        assertEquals("Sky Dragon Saga详情", bbs.getStringExtra("top_title"));

        tap(page, "Castle Defense");
        Intent related = next(a);
        assertEquals(GameDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("104", ((GameInfo) related.getParcelableExtra("game_info")).getGameId());

        // The tag tap opens a topic list, and the game must appear once that list loads.
        tap(page, "RPG");
        CategoryTopicActivity topic = open(CategoryTopicActivity.class, next(a));
        assertEquals("RPG", ((TextView) topic.findViewById(R.id.title_tv)).getText().toString());
        View list = topic.findViewById(R.id.container);
        Device.await(() -> texts(list).contains("Sky Dragon Saga"));
    }

    @Test
    public void screenshotPagesShowTheImagesAndMoveTheSelectedDot() {
        String[] urls = {FILES + "shot/com.example.game.skydragon-1.png", FILES + "shot/com.example.game.skydragon-2.png",
                FILES + "shot/com.example.game.skydragon-3.png"};
        // Opens on index 1. The dots mirror the pager, one per URL.
        GameScreenshotActivity.start(Device.app(), urls, 1);
        GameScreenshotActivity s = open(GameScreenshotActivity.class);
        ViewPager pager = s.findViewById(R.id.kapandirma_screenshot_pager);
        ViewGroup dots = s.findViewById(R.id.kapandirma_screenshot_dots);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.pager_dot_selected, dot(dots, 1));
        assertEquals(R.drawable.pager_dot, dot(dots, 0));

        // Paging to index 2 moves the selected dot from 1 to 2. The third picture loads
        // afterwards, so the test waits for any pager child to show it.
        pager.setCurrentItem(2);
        Device.idle();
        assertEquals(R.drawable.pager_dot, dot(dots, 1));
        assertEquals(R.drawable.pager_dot_selected, dot(dots, 2));
        Device.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (shows((ImageView) pager.getChildAt(i), urls[2])) {
                    return true;
                }
            }
            return false;
        });
    }

    private static int dot(ViewGroup dots, int i) {
        // Returns the resource id the dot's drawable was created from, as the shadow records it.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guideActivityListsTheGuidesAndATapOpensOne() {
        // Opens the guides for game 101. The list fills after the activity opens, hence the wait.
        GuideActivity.launch(Device.app(), 101);
        GuideActivity g = open(GuideActivity.class);
        View list = g.findViewById(R.id.guide_list);
        Device.await(() -> texts(list).contains("Guild boss tactics"));
        tap(list, "Guild boss tactics");
        Intent page = next(g);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.appstore.example/guide/2.html", page.getDataString());
        assertEquals("Guild boss tactics", page.getStringExtra("top_title"));
    }

    private static GameInfo detail(String id) {
        // Gets the full game info from the detail call, passing an empty second argument.
        return new GameApi().getGameDetail(id, "").getGameInfo();
    }

    private static DownloadInfo record(GameInfo game) {
        // Gets the download record for the game's package, or null when there is none.
        return DownloadManagerHelper.getInstance().queryByPackageName(game.getPackageName());
    }

    @Test
    public void webPageLoadsWithProgressShareAndADownloadBarThatDownloadsInstallsAndOpens() {
        GameInfo game = detail("102");
        // Passing a game makes the page show its download bar.
        WebViewActivity.start(Device.app(), "http://www.appstore.example/guide/1.html", "Farm guide", game);
        WebViewActivity w = open(WebViewActivity.class);
        assertEquals("Farm guide", ((TextView) w.findViewById(R.id.top_title)).getText().toString());
        WebView web = w.findViewById(R.id.webview_content);
        assertEquals("http://www.appstore.example/guide/1.html", shadowOf(web).getLastLoadedUrl());
        View progress = w.findViewById(R.id.webview_progress);
        // The progress callbacks are fed by hand: at 40 the progress view shows, and at 100 it is
        // gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        Device.idle();
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Device.idle();
        assertEquals(View.GONE, progress.getVisibility());

        w.findViewById(R.id.setting_icon).performClick();
        Intent send = next(w).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, the URL and a fixed suffix.
        assertEquals("Farm guide http://www.appstore.example/guide/1.html（来自游戏中心）", send.getStringExtra(Intent.EXTRA_TEXT));

        TextView bar = w.findViewById(R.id.download_button);
        assertEquals(View.VISIBLE, w.findViewById(R.id.web_bottom).getVisibility());
        // The bar label is 下载 followed by the formatted size.
        assertEquals("下载 24.00 kB", bar.getText().toString());
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        bar.performClick();
        service.startCommand(0, 1);
        Device.await(() -> bar.getText().toString().equals("安装"));
        // The finished download has counted every byte of the game's size.
        assertEquals(game.getSize(), record(game).getCurrentBytes());

        // Once the download is done, a click starts the package installer with the APK MIME type.
        bar.performClick();
        Intent installer = next(w);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // After the install, the bar turns to the open label once the local-game table has the
        // package and the service has run again.
        Device.install(game.getPackageName(), "Tiny Farm Story", 1);
        Device.await(() -> new LocalGameDao().hasLocalGame(game.getPackageName()));
        service.startCommand(0, 2);
        Device.await(() -> bar.getText().toString().equals("打开"));
        bar.performClick();
        // The open label launches the package's Main activity.
        assertEquals(game.getPackageName() + ".Main", next(w).getComponent().getClassName());
    }

    @Test
    public void webBarPausesAndResumesADownloadAlreadyUnderWay() {
        GameInfo game = detail("108");
        // The download starts before the page opens, so the bar's first click pauses it instead of
        // starting it.
        DownloadManagerHelper.getInstance().startDownload(Device.app(), game);
        WebViewActivity.start(Device.app(), "http://www.appstore.example/guide/1.html", "Penguin guide", game);
        WebViewActivity w = open(WebViewActivity.class);
        TextView bar = w.findViewById(R.id.download_button);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();

        bar.performClick();
        assertEquals("已暂停下载", ShadowToast.getTextOfLatestToast());
        service.startCommand(0, 1);
        // After the service runs, the label starts with 下载中断 and the record's status is 193.
        Device.await(() -> bar.getText().toString().startsWith("下载中断"));
        assertEquals(193, record(game).getStatus());

        // The second click resumes the download, and the next service run finishes it.
        bar.performClick();
        assertEquals("已继续下载", ShadowToast.getTextOfLatestToast());
        service.startCommand(0, 2);
        Device.await(() -> bar.getText().toString().equals("安装"));
    }

    @Test
    public void anotherGamesInstallLeavesTheBarAlone() {
        GameInfo other = detail("111");
        DownloadManagerHelper.getInstance().startDownload(Device.app(), other);
        GameInfo game = detail("110");
        WebViewActivity.start(Device.app(), "http://www.appstore.example/guide/1.html", "Soccer guide", game);
        WebViewActivity w = open(WebViewActivity.class);
        // Only the other game's package is installed. This page's bar keeps its plain download
        // label, and no record exists for its game.
        Device.install(other.getPackageName(), "Jewel Match Quest", 1);
        assertEquals("下载 " + StorageUtil.formatFileSize(game.getSize()),
                ((TextView) w.findViewById(R.id.download_button)).getText().toString());
        assertNull(record(game));
    }

    @Test
    public void aPageWithoutAGameHasNoBarAndHtmlIsShownAsIs() {
        // With no game the bar is hidden, and the HTML string goes through loadData unchanged
        // rather than being loaded as a URL.
        WebViewActivity.start(Device.app(), "<html><body>hi</body></html>", "Note", null);
        WebViewActivity w = open(WebViewActivity.class);
        assertEquals(View.GONE, w.findViewById(R.id.web_bottom).getVisibility());
        WebView web = w.findViewById(R.id.webview_content);
        assertEquals("<html><body>hi</body></html>", shadowOf(web).getLastLoadData().data);
        w.findViewById(R.id.back_icon).performClick();
        assertTrue(w.isFinishing());
    }
}
