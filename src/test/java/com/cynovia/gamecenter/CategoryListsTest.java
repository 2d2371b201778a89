/*
 * Screen tests for the topic, category and union lists. Each test may first change the stub
 * server's data with serve, opens MainActivity with ListScreens.openMain, taps into a tab, waits
 * for adapters with Device.await, then checks row texts, titles and the requests the stub logged.
 * follow builds the CategoryTopicActivity that a tap started, and games waits for its
 * GameListFragment's adapter before returning the inner ListView. Two list pages are tested for
 * paging: topics page by offset, unions do not page.
 */
package com.cynovia.gamecenter;

import static com.cynovia.gamecenter.ListScreens.follow;
import static com.cynovia.gamecenter.ListScreens.openMain;
import static com.cynovia.gamecenter.ListScreens.page;
import static com.cynovia.gamecenter.ListScreens.requests;
import static com.cynovia.gamecenter.ListScreens.rows;
import static com.cynovia.gamecenter.ListScreens.scrollToEnd;
import static com.cynovia.gamecenter.ListScreens.serve;
import static com.cynovia.gamecenter.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.adapter.RowPagingAdapter;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.stubserver.StubServer;
import com.cynovia.view.RecommendLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topics, categories and unions: their home pages and the game lists CategoryTopicActivity opens for them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    @Rule
    public final ExternalResource online = Device.online();

    /**
     * The pull-to-refresh widget wraps the real ListView; tests work on the inner one.
     */
    private static ListView list(View screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The game list CategoryTopicActivity shows, once loaded. */
    private static ListView games(CategoryTopicActivity activity) {
        GameListFragment fragment = (GameListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for the fragment's adapter, which is set once its list is loaded, so rows can be
        // read afterwards.
        Device.await(() -> fragment.adapter != null);
        return list(fragment.getView(), R.id.list);
    }

    @Test
    public void topicsLoadTheirSecondPageAndATopicOpensItsGamesUnderItsBanner() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button4).performClick();
        View topics = page(main, 3).getView();
        ListView list = list(topics, R.id.listview);
        Device.await(() -> list.getAdapter() != null);
        // Header views make the ListView wrap the paging adapter, so it is unwrapped first.
        RowPagingAdapter<?> adapter = (RowPagingAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(3, adapter.itemCount());
        scrollToEnd(list);
        Device.await(() -> adapter.getCount() == 3);   // page 2 came back empty: no more paging
        // Exactly one request for the offset after the first three topics.
        assertEquals(1, requests("a=get_topic_list", "since=3"));

        // a pull while a load-more runs: the pull's page stays, the load-more's empty page only ends paging
        CategoryTopicFragment fragment = (CategoryTopicFragment) page(main, 3);
        fragment.onRefresh((PullToRefreshListView) topics.findViewById(R.id.listview));
        // The first loop waits until refreshThread is null again, then the second does the same
        // for load-more. The main looper only runs afterwards, so both results are delivered by
        // the single idle below.
        while (fragment.refreshThread != null) {
            Thread.sleep(20);
        }
        fragment.onLoadMore();
        while (fragment.loadMoreThread != null) {
            Thread.sleep(20);
        }
        Device.idle();
        // Still three: the empty load-more page must not replace the page the pull brought.
        assertEquals(3, adapter.itemCount());

        // Scrolls back so child 0 is the first topic row.
        list.setSelection(0);
        Device.idle();
        list.getChildAt(0).findViewById(R.id.category_view_container).performClick();
        CategoryTopicActivity topic = follow(CategoryTopicActivity.class);
        ListView games = games(topic);
        assertEquals("Weekend Picks", ((TextView) topic.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Short sessions for a lazy weekend.",
                ((TextView) topic.findViewById(R.id.header_description)).getText().toString());
        // Waits until the stub has logged exactly one request for this topic's banner image.
        Device.await(() -> requests("files/topic/21-banner.png") == 1);
        // Each row text joins the game name and its button label; only the first two rows are
        // checked.
        assertEquals(Arrays.asList("Sky Dragon Saga 下载", "Bubble Pop Mania 下载"), rows(games).subList(0, 2));
    }

    @Test
    public void yoyoShowsTheNextNineCategoriesAndACategoryOpensItsGames() throws Exception {
        // Adds categories 10 to 12 and lists the first game under each, giving twelve categories
        // for a grid that shows nine.
        serve(c -> {
            for (int id = 10; id <= 12; id++) {
                c.getJSONArray("categories").put(new JSONObject().put("id", id).put("name", "More " + id));
                c.getJSONArray("games").getJSONObject(0).getJSONArray("cats").put(id);
            }
        });
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button2).performClick();
        View yoyo = page(main, 1).getView().findViewById(R.id.yoyo);
        Device.await(yoyo::isShown);
        ViewGroup grid = (ViewGroup) page(main, 1).getView().findViewById(R.id.categories);
        List<String> first = texts(grid);
        assertEquals(9, first.size());

        yoyo.performClick();
        // Advances the looper's clock two seconds so everything the tap posted within that time
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> next = texts(grid);   // the three not shown yet, then the first six again
        // A tap moves nine places around the twelve: the three unseen, then a wrap to the first
        // six; e.g. 1–9 becomes 10, 11, 12, 1–6.
        assertEquals(first.subList(0, 6), next.subList(3, 9));
        List<String> all = new ArrayList<String>(first);
        all.addAll(next.subList(0, 3));
        assertEquals(12, new HashSet<String>(all).size());

        // findViewById returns the first container in the grid, the first name of the new set, so
        // the title must equal next.get(0).
        grid.findViewById(R.id.category_view_container).performClick();
        CategoryTopicActivity category = follow(CategoryTopicActivity.class);
        assertEquals(2, category.getIntent().getIntExtra("fragment_type", -1));
        assertEquals(next.get(0), ((TextView) category.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(rows(games(category)).size() > 0);
        // The category's first page is requested once, with since=0.
        assertEquals(1, requests("a=get_category_game_list", "cate_id=" + category.getIntent().getLongExtra("id", -1), "since=0"));
    }

    @Test
    public void fewCategoriesAreEachShownOnceTapAfterTap() throws Exception {
        serve(c -> {
            // Removing index 8 before 7 keeps both indices pointing at the intended entries,
            // leaving seven of the nine categories.
            c.getJSONArray("categories").remove(8);
            c.getJSONArray("categories").remove(7);
        });
        MainActivity main = openMain();
        main.findViewById(R.id.tab_button2).performClick();
        View yoyo = page(main, 1).getView().findViewById(R.id.yoyo);
        Device.await(yoyo::isShown);
        ViewGroup grid = (ViewGroup) page(main, 1).getView().findViewById(R.id.categories);
        HashSet<String> seven = new HashSet<String>(texts(grid));
        assertEquals(7, seven.size());
        // Seven is fewer than the nine slots, so every tap must show the same seven, each once.
        for (int tap = 0; tap < 4; tap++) {
            yoyo.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(7, texts(grid).size());
            assertEquals(seven, new HashSet<String>(texts(grid)));
        }
    }

    @Test
    public void unionListShowsItsGamesWithoutPaging() throws Exception {
        // Game 3 also gets category 51, so the union list must still show only the union's own
        // three games.
        serve(c -> {   // a category with the union's id
            c.getJSONArray("categories").put(new JSONObject().put("id", 51).put("name", "Cat 51"));
            c.getJSONArray("games").getJSONObject(3).getJSONArray("cats").put(51);
        });
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_online).performClick();
        Device.idle();
        GameListFragment2 online = (GameListFragment2) main.getSupportFragmentManager().findFragmentByTag("online_game");
        Device.await(() -> online.gameAdapter != null);
        ListView onlineList = list(online.getView(), R.id.game_to_download_main);
        RecommendLayout recommends = null;
        // Walks the list's children to the first RecommendLayout.
        for (int i = 0; recommends == null; i++) {
            if (onlineList.getChildAt(i) instanceof RecommendLayout) {
                recommends = (RecommendLayout) onlineList.getChildAt(i);
            }
        }
        ((ViewGroup) recommends.getChildAt(1)).getChildAt(1).performClick();   // the union, last recommend

        CategoryTopicActivity union = follow(CategoryTopicActivity.class);
        ListView games = games(union);
        assertEquals("Hero Alliance", ((TextView) union.findViewById(R.id.title_tv)).getText().toString());
        // Exactly the union's three games, in the server's order.
        assertEquals(Arrays.asList("Sky Dragon Saga 下载", "Kingdom Heroes Online 下载", "Star Fleet Online 下载"), rows(games));
        scrollToEnd(games);
        Device.idle();
        // Union lists do not page: scrolling to the end sends no since=3 request.
        assertEquals(0, requests("recommend_id=51", "since=3"));
    }
}
