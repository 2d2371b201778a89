/*
 * Robolectric tests that drive MainActivity's home pager and its list pages against the stub
 * server, checking rows, tabs, banners, paging, pull-to-refresh and the offline and empty states.
 * Each test opens the activity through the ListScreens helpers, taps tabs or rows, and then waits
 * with Device.await or Device.idle before reading rows back as "name action" strings. Tests that
 * need a changed server answer call serve before the activity loads that answer. idleFor moves the
 * main looper's clock, and timed behaviour such as the tab indicator and the banner flow depends
 * on it.
 */
package com.cynovia.gamecenter;

import static com.cynovia.gamecenter.ListScreens.drag;
import static com.cynovia.gamecenter.ListScreens.follow;
import static com.cynovia.gamecenter.ListScreens.openMain;
import static com.cynovia.gamecenter.ListScreens.page;
import static com.cynovia.gamecenter.ListScreens.pull;
import static com.cynovia.gamecenter.ListScreens.requests;
import static com.cynovia.gamecenter.ListScreens.row;
import static com.cynovia.gamecenter.ListScreens.rows;
import static com.cynovia.gamecenter.ListScreens.scrollToEnd;
import static com.cynovia.gamecenter.ListScreens.serve;
import static com.cynovia.gamecenter.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.GameInfo;
import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.slidingmenu.SlidingMenu;
import com.cynovia.stubserver.StubServer;
import com.cynovia.view.RecommendLayout;
import com.cynovia.view.ViewFlow;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home pager of MainActivity and its online tab: recommend, ranking, banners and paged lists against the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * Each test runs inside the ExternalResource that Device.online() returns; the offline test
     * takes the server and network down itself, inside that rule.
     */
    @Rule
    public final ExternalResource online = Device.online();

    /**
     * Runs every main-looper message that falls due within the given milliseconds, so animations
     * and delayed posts finish without real waiting.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void homePagerTurnsByTabAndTheMenuSwipesOpenOnlyOnTheFirstPage() {
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        SlidingMenu menu = main.getSlidingMenu();
        View above = main.findViewById(R.id.main_fragment_container);
        // Climbs from the fragment container to the view that is the SlidingMenu's direct child;
        // that view's translationX shows whether the menu slid open.
        while (above.getParent() != menu) {
            above = (View) above.getParent();
        }
        View tab1 = main.findViewById(R.id.tab_button1);
        View tab3 = main.findViewById(R.id.tab_button3);
        TextView indicator = (TextView) main.findViewById(R.id.tab_indicator);

        tab3.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(main, 2) instanceof GameListFragment);
        assertNotNull(indicator.getAnimation());   // the indicator slides over to the tab ...
        assertNotNull(indicator.getBackground());
        idleFor(500);
        assertTrue(tab3.isSelected());             // ... which then shows as selected
        assertFalse(tab1.isSelected());
        // When selected, the indicator takes the width of a tab.
        assertEquals(tab1.getWidth(), indicator.getWidth());
        // A drag from x=20 to x=300 at y=300; on page 2 the above view must stay within 0.5 px of
        // 0, so the menu stayed shut.
        drag(menu, 20, 300, 300, 300);
        idleFor(1000);
        assertEquals(0f, above.getTranslationX(), 0.5f);

        tab1.performClick();
        idleFor(500);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab1.isSelected());
        drag(menu, 20, 300, 300, 300);
        idleFor(1000);
        // The same drag on page 0 moves the above view more than 100 px, so the menu opens only on
        // the first page.
        assertTrue(above.getTranslationX() > 100);
    }

    @Test
    public void onlineTabBannersFlowByThemselvesAndABannerOrRecommendTapOpensTheGameOrTheUnion() {
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_online).performClick();
        Device.idle();
        // The online tab's fragment is found by its tag, not by pager position.
        GameListFragment2 online = (GameListFragment2) main.getSupportFragmentManager().findFragmentByTag("online_game");
        // gameAdapter is set only once the first answer has loaded, so the checks below wait for
        // it.
        Device.await(() -> online.gameAdapter != null);
        ViewFlow banners = (ViewFlow) online.getView().findViewById(R.id.bannerflow);
        assertEquals(3, banners.getAdapter().getCount());
        View dots = online.getView().findViewById(R.id.bannerviewflowindic);
        float d = dots.getResources().getDisplayMetrics().density;   // dots of radius 4 dp, 14 dp apart
        // Dot count from width: with 3 dots, the content width is one 8 dp diameter plus two 14 dp
        // gaps, 36 dp, and (36d - 8d) / 14d + 1 = 3.
        assertEquals(3, Math.round((dots.getWidth() - dots.getPaddingLeft() - dots.getPaddingRight() - 8 * d) / (14 * d)) + 1);

        banners.getSelectedView().performClick();
        GameInfo game = shadowOf(main).getNextStartedActivity().getParcelableExtra("game_info");
        assertEquals("com.example.game.skydragon", game.getPackageName());
        idleFor(4000);                            // the next banner comes by itself: the union
        banners.getSelectedView().performClick();
        CategoryTopicActivity union = follow(CategoryTopicActivity.class);
        assertEquals(4, union.getIntent().getIntExtra("fragment_type", -1));
        assertEquals(51, union.getIntent().getLongExtra("id", -1));
        // 8 s is two more 4 s steps: the third banner, then the flow wraps back to the first.
        idleFor(8000);                            // after the last banner, the first again
        banners.getSelectedView().performClick();
        game = shadowOf(main).getNextStartedActivity().getParcelableExtra("game_info");
        assertEquals("com.example.game.skydragon", game.getPackageName());

        ListView list = ((PullToRefreshListView) online.getView().findViewById(R.id.game_to_download_main)).getRefreshableView();
        ViewGroup recommends = null;
        // Walks the visible rows from the top until it finds the first RecommendLayout.
        for (int i = 0; recommends == null; i++) {
            if (list.getChildAt(i) instanceof RecommendLayout) {
                recommends = (ViewGroup) list.getChildAt(i);
            }
        }
        ((ViewGroup) recommends.getChildAt(0)).getChildAt(0).performClick();
        game = shadowOf(main).getNextStartedActivity().getParcelableExtra("game_info");
        assertEquals("com.example.game.kingdomheroes", game.getPackageName());
        // Row text is the game name plus its action label; 下载 means download.
        assertEquals("Sky Dragon Saga 下载", rows(list).get(0));
        // Tapping the action starts the download, and after idling, the label reads 下载中
        // (downloading).
        action(list, "Sky Dragon Saga").performClick();
        Device.idle();
        assertEquals("Sky Dragon Saga 下载中", rows(list).get(0));
    }

    @Test
    public void recommendPagePagesToAnEmptyPageAndAPullRefreshesToNewerGames() throws Exception {
        MainActivity main = openMain();
        RecommendFragment recommend = (RecommendFragment) page(main, 0);
        Device.await(() -> recommend.gameAdapter != null);
        PullToRefreshListView pullList = (PullToRefreshListView) recommend.getView().findViewById(R.id.game_to_download_main);
        ListView list = pullList.getRefreshableView();
        // itemCount counts only games; getCount also counts a row added while more pages may
        // follow, so it is one higher until an empty page ends paging (6 and 6 below, then 7 and 8
        // after the refresh).
        assertEquals(6, recommend.gameAdapter.itemCount());     // the single-player games

        scrollToEnd(list);
        Device.await(() -> recommend.gameAdapter.getCount() == 6);   // an empty page ends the paging
        // Exactly one next-page request went out, and its since=6 equals the number of games
        // already loaded.
        assertEquals(1, requests("a=get_dj_list", "since=6"));

        // JSONArray.put(0, ...) replaces the first game with a copy of the second, renamed Moon
        // Miner with id 113 and its own package.
        serve(c -> c.getJSONArray("games").put(0, new JSONObject(c.getJSONArray("games").getJSONObject(1).toString())
                .put("id", 113).put("name", "Moon Miner").put("pack", "com.example.game.moonminer")));
        // The list must be back at the top before a pull can refresh it.
        list.setSelection(0);
        Device.idle();
        // Before any refresh, the loading layout shows one text.
        assertEquals(1, texts(pullList.getLoadingLayoutProxy()).size());
        pull(pullList);
        Device.await(() -> !pullList.isRefreshing());
        assertEquals(7, recommend.gameAdapter.itemCount());
        assertEquals("Moon Miner 下载", rows(list).get(0));
        assertEquals(8, recommend.gameAdapter.getCount());       // paging again
        assertEquals(1, requests("a=get_dj_recommend", "time=1717200000"));   // the time the first answer gave
        assertEquals(2, texts(pullList.getLoadingLayoutProxy()).size());      // with the last-updated label
    }

    /**
     * The ranking page's pull list has the id R.id.list, unlike the recommend page's list.
     */
    private static ListView rankingList(GameListFragment ranking) {
        return ((PullToRefreshListView) ranking.getView().findViewById(R.id.list)).getRefreshableView();
    }

    /**
     * The TextView whose text is the row's state (download, open or downloading) and whose tap
     * acts on it.
     */
    private static TextView action(ListView list, String game) {
        return (TextView) row(list, game).findViewById(R.id.game_action);
    }

    @Test
    public void rankingRowsShowDownloadOpenOrDownloadingAndActOnTap() {
        // An installed game's row shows 打开 (open).
        Device.install("com.example.game.castledefense", "Castle Defense", 1);
        Device.await(() -> new LocalGameDao().hasLocalGame("com.example.game.castledefense"));
        DownloadManagerHelper downloads = DownloadManagerHelper.getInstance();
        // Game 102 is queued but not run, so its row shows 下载中.
        downloads.startDownload(Device.app(), new GameApi().getGameDetail("102", "").getGameInfo());   // queued
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button3).performClick();
        GameListFragment ranking = (GameListFragment) page(main, 2);
        Device.await(() -> ranking.adapter != null);
        ListView list = rankingList(ranking);
        // Installed, queued and unknown games give the three states, in the order the server ranks
        // them.
        assertEquals(Arrays.asList("Castle Defense 打开", "Tiny Farm Story 下载中", "Shadow Sniper 下载"), rows(list));

        // Tapping 下载 registers a download for the package, and the label changes after the next
        // idle.
        action(list, "Shadow Sniper").performClick();
        assertNotNull(downloads.queryByPackageName("com.example.game.shadowsniper"));
        Device.idle();
        assertEquals("下载中", action(list, "Shadow Sniper").getText().toString());
        // Tapping 打开 starts the package's .Main activity.
        action(list, "Castle Defense").performClick();
        assertEquals("com.example.game.castledefense.Main",
                shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        // Tapping a row that is already downloading only shows the download_tip toast.
        action(list, "Tiny Farm Story").performClick();
        assertEquals(Device.app().getString(R.string.download_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingRowOfAFinishedDownloadOpensTheInstallerOnTap() {
        DownloadManagerHelper downloads = DownloadManagerHelper.getInstance();
        downloads.startDownload(Device.app(), new GameApi().getGameDetail("108", "").getGameInfo());
        // Runs DownloadService once so the queued download proceeds; the wait below ends when its
        // status reads 200.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        Device.await(() -> downloads.queryByPackageName("com.example.game.penguinslide").getStatus() == 200);
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button3).performClick();
        GameListFragment ranking = (GameListFragment) page(main, 2);
        Device.await(() -> ranking.adapter != null);
        ListView list = rankingList(ranking);
        // Penguin Slide is near the end of the list, so scrolling lays its row out.
        scrollToEnd(list);
        // A finished download still shows 下载 on the row.
        assertEquals("下载", action(list, "Penguin Slide").getText().toString());

        // getNextStartedActivity removes each intent it returns, so this drains the queue until
        // null.
        while (shadowOf(Device.app()).getNextStartedActivity() != null) {
            // only what the tap starts is looked at
        }
        action(list, "Penguin Slide").performClick();
        Intent installer = shadowOf(Device.app()).getNextStartedActivity();
        // The tap opens the downloaded archive with ACTION_VIEW and the APK MIME type, which hands
        // it to the installer.
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void rankingPagesToAnEmptyPageAndAPullRefreshesToNewerGames() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button3).performClick();
        GameListFragment ranking = (GameListFragment) page(main, 2);
        Device.await(() -> ranking.adapter != null);
        PullToRefreshListView pullList = (PullToRefreshListView) ranking.getView().findViewById(R.id.list);
        ListView list = pullList.getRefreshableView();
        assertEquals(6, ranking.adapter.itemCount());

        scrollToEnd(list);
        Device.await(() -> ranking.adapter.getCount() == 6);
        assertEquals(1, requests("a=get_dj_rank_list", "since=6"));

        // Moon Miner is appended last, with hot set to 10, yet its row comes first after the
        // refresh, so the list's order does not follow the array's order.
        serve(c -> c.getJSONArray("games").put(new JSONObject(c.getJSONArray("games").getJSONObject(1).toString())
                .put("id", 113).put("name", "Moon Miner").put("pack", "com.example.game.moonminer").put("hot", 10)));
        list.setSelection(0);
        Device.idle();
        pull(pullList);
        Device.await(() -> !pullList.isRefreshing());
        // One game more than before, and getCount 8 again counts the extra paging row.
        assertEquals(7, ranking.adapter.itemCount());
        assertEquals("Moon Miner 下载", rows(list).get(0));
        assertEquals(8, ranking.adapter.getCount());
        assertEquals(2, texts(pullList.getLoadingLayoutProxy()).size());
    }

    @Test
    public void withoutNetworkEachHomePageShowsRetryThatLoadsItOnceOnline() {
        // With the server down and no network, each page's first load fails into its error view.
        ListScreens.serverDown();
        Device.network(null);
        MainActivity main = openMain();
        int[] tabs = {R.id.tab_button1, R.id.tab_button2, R.id.tab_button3, R.id.tab_button4};
        // Parallel arrays indexed by pager position: page 0 uses the recommend page's own view
        // ids, and pages 1 to 3 share one pair.
        int[] errors = {R.id.game_to_download_error, R.id.error_view, R.id.error_view, R.id.error_view};
        int[] loadings = {R.id.game_to_download_loading, R.id.loading_view, R.id.loading_view, R.id.loading_view};
        // A text that each page shows only after it has loaded.
        String[] shown = {"Tiny Farm Story", "Action", "Castle Defense", "Weekend Picks"};
        for (int i = 0; i < 4; i++) {
            main.findViewById(tabs[i]).performClick();
            View error = page(main, i).getView().findViewById(errors[i]);
            Device.await(error::isShown);
        }

        StubServer.start();
        Device.network(ConnectivityManager.TYPE_WIFI);
        // With the server up and Wi-Fi on, each page is retried from the last tab to the first.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            View view = page(main, i).getView();
            ((ViewGroup) view.findViewById(errors[i])).getChildAt(1).performClick();   // retry
            View loading = view.findViewById(loadings[i]);
            // The loading view turns GONE when the retried load ends; the error view must then be
            // hidden and the page's text present.
            Device.await(() -> loading.getVisibility() == View.GONE);
            assertFalse(view.findViewById(errors[i]).isShown());
            assertTrue(shown[i], texts(view).contains(shown[i]));
        }
    }

    @Test
    public void emptyAnswersShowTheNoDataText() throws Exception {
        serve(c -> {
            JSONArray games = c.getJSONArray("games");
            for (int i = 0; i < games.length(); i++) {
                games.getJSONObject(i).put("kind", "wy");   // no single-player games to rank
            }
            // Empty category and topic lists leave the category and topic pages with nothing to
            // show.
            c.put("categories", new JSONArray());
            c.put("topics", new JSONArray());
        });
        MainActivity main = openMain();
        int[] tabs = {R.id.tab_button2, R.id.tab_button3, R.id.tab_button4};
        // Page i + 1 matches tab i here, because the recommend page (page 0) is not checked.
        int[] noData = {R.id.no_data, R.id.empty_text, R.id.no_data};
        for (int i = 0; i < 3; i++) {
            main.findViewById(tabs[i]).performClick();
            TextView text = (TextView) page(main, i + 1).getView().findViewById(noData[i]);
            Device.await(text::isShown);
            // The no-data view is shown with a non-empty message.
            assertTrue(text.getText().length() > 0);
        }
    }
}
