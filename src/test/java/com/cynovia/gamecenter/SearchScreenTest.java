/*
 * Drives the app's search screen under Robolectric against a local stub server and checks hot
 * words, typed suggestions, paged results, the empty and error states, row actions tied to local
 * games and downloads, voice input and the back key. setUp writes an extended catalogue to a temp
 * file, points the stub server at it through a system property and starts the server; tearDown
 * stops it and clears the property. Each test calls open() first. The other helpers click, move
 * the clock or wait on a condition, then read back both the views and the requests the server
 * logged, through requests().
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.voicerecognition.android.b;
import com.cynovia.Device;
import com.cynovia.adapter.GameListAdapter;
import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.download.DownloadService;
import com.cynovia.model.SearchResultInfo;
import com.cynovia.net.GameApi;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen (issue 11) opened as the app opens it, against the stub server. The server runs on its own
 * catalogue plus 25 "Maze Run n" games (in no category) and seven more hot words, so that a search can fill a page
 * of twenty and the hot words more than one page of eight.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * Twelve words, so a panel of eight needs a second page; the order is the order the panel
     * shows, so the tests compare sublists of this list.
     */
    private static final List<String> HOT_WORDS = Arrays.asList("Dragon", "Racer", "Puzzle", "Online", "Farm",
            "Maze", "Kart", "Star", "Sniper", "Soccer", "Jewel", "Castle");
    /**
     * Static, so the file is written on the first setUp only and every later test in the class
     * reuses the same path.
     */
    private static Path catalogue;

    private SearchActivity activity;
    private AutoCompleteTextView input;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        if (catalogue == null) {
            // The stub server's own catalogue, read as UTF-8 JSON and extended below.
            JSONObject c = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServer.CATALOGUE)), "UTF-8"));
            JSONArray games = c.getJSONArray("games");
            for (int n = 1; n <= 25; n++) {
                // Each copy starts from the first game's JSON rebuilt from its string, then
                // overrides id, name, package, hot flag and categories; n = 3 gives id 203, "Maze
                // Run 3" and package com.example.game.maze3, so ids run from 201 to 225.
                games.put(new JSONObject(games.getJSONObject(0).toString()).put("id", 200 + n).put("name", "Maze Run " + n)
                        .put("pack", "com.example.game.maze" + n).put("hot", 1).put("cats", new JSONArray()));
            }
            // Replaces the catalogue's hot words with the twelve above, in the same order.
            c.put("hot_words", new JSONArray(HOT_WORDS));
            catalogue = Files.createTempFile("search-catalogue", ".json");
            // The temp file is removed when the JVM exits, not after each test.
            catalogue.toFile().deleteOnExit();
            Files.write(catalogue, c.toString().getBytes("UTF-8"));
        }
        // Must be set before StubServer.start so the server loads this catalogue; tearDown clears
        // it again.
        System.setProperty("stubserver.catalogue", catalogue.toString());
        StubServer.start();
        // Every test starts from the same simulated device: a Wi-Fi connection and a storage
        // figure of 100000.
        Device.network(ConnectivityManager.TYPE_WIFI);
        Device.storage(100000);
    }

    @After
    public void tearDown() {
        // Stopped after every test; the next setUp starts it again.
        StubServer.stop();
        System.clearProperty("stubserver.catalogue");
    }

    /** Opens the screen as MainActivity's search entry does (no extras) and waits for the hot words. */
    private void open() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out; the explicit Intent carries no extras.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent(Device.app(), SearchActivity.class))
                .setup().get();
        input = activity.findViewById(R.id.search_text);
        list = activity.findViewById(R.id.search_result);
        // Blocks until the hot word panel has children, so every test begins with the first hot
        // words page rendered.
        Device.await(() -> !hotWords().isEmpty());
    }

    private List<String> hotWords() {
        // Each child of the panel is cast to TextView; a child of any other type would throw
        // ClassCastException.
        ViewGroup words = activity.findViewById(R.id.search_yoyo_recommend);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            texts.add(((TextView) words.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted before the caller asserts.
        Device.idle();
    }

    /** Types into the box and presses the search button, then waits for the first page. */
    private void search(String keyword) {
        input.setText(keyword);
        click(R.id.search_button);
        // Returns once the loading view is GONE; if loading never showed, as with the blank
        // keyword, it returns at once.
        awaitLoaded();
    }

    private void awaitLoaded() {
        Device.await(() -> activity.findViewById(R.id.search_loading).getVisibility() == View.GONE);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The result list's items, footer left out: each game's name, the separator's text. */
    private List<String> rows() {
        // itemCount() counts the result items without the footer, unlike getCount(); footerShown()
        // relies on the difference.
        GameListAdapter adapter = (GameListAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.itemCount(); i++) {
            // getView is called with no recycled view, so rows scrolled off screen are read as
            // well; a separator row is itself a TextView, while a game row is read through its
            // game_name child.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.game_name))).getText().toString());
        }
        return rows;
    }

    private boolean footerShown() {
        // A footer is present exactly when the adapter's total count is larger than its item
        // count.
        return list.getAdapter().getCount() > ((GameListAdapter) list.getAdapter()).itemCount();
    }

    /** The action button of the game's row as the list shows it. */
    private TextView action(String game) {
        // Unlike rows(), walks only the list's laid-out children, so it returns the live row whose
        // label the app updates; a game scrolled off screen throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.game_name);
            if (name != null && game.equals(name.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.game_action);
            }
        }
        throw new AssertionError(game + " not shown");
    }

    /** Moves the clock on, then lets the app's worker thread (UiThread.postDelayedInBackground) run what is due by then. */
    private void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The app's worker looper is picked out by its thread name "ui-worker"; idling it after
        // idleFor runs the background work that has become due in the time moved on.
        ShadowLooper.getAllLoopers().stream().filter(l -> "ui-worker".equals(l.getThread().getName()))
                .forEach(l -> shadowOf(l).idle());
        Device.idle();
    }

    private List<String> requests(String api) {
        // Keeps requests whose a= parameter is exactly api, followed by & or at the end, then cuts
        // off everything from &device_id on and everything up to "&a=api&";
        // "...&a=search_game&key=Racer&since=0&pagesize=20&device_id=7" becomes
        // "key=Racer&since=0&pagesize=20".
        return StubServer.get().getRequests().stream().filter(r -> r.contains("&a=" + api + "&") || r.endsWith("&a=" + api))
                .map(r -> r.replaceAll("&device_id=.*", "").replaceFirst(".*&a=" + api + "&?", ""))
                .collect(Collectors.toList());
    }

    private static String text(Dialog dialog, int id) {
        // Casts the dialog's view to TextView; throws if the id is missing from the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void hotWordsShowEightAtATimeTheYoyoTurnsThePageAndAWordSearches() {
        open();
        // The first page holds words 0 to 7.
        assertEquals(HOT_WORDS.subList(0, 8), hotWords());
        click(R.id.search_yoyo_button);
        // the last page is the last eight words
        assertEquals(HOT_WORDS.subList(4, 12), hotWords());
        // Turning past the last page wraps back to the first eight.
        click(R.id.search_yoyo_button);
        assertEquals(HOT_WORDS.subList(0, 8), hotWords());

        ViewGroup words = activity.findViewById(R.id.search_yoyo_recommend);
        // Child 1 is "Racer"; tapping a word fills the box and searches without the search button.
        words.getChildAt(1).performClick();
        awaitLoaded();
        assertEquals("Racer", input.getText().toString());
        assertTrue(shown(R.id.search_result_layout));
        assertFalse(shown(R.id.search_home_layout));
        assertEquals(Arrays.asList("Street Racer X", "Dragon Racer Kart"), rows().subList(0, 2));
        // Exactly one search request, for the first page: offset 0, page size 20.
        assertEquals(Arrays.asList("key=Racer&since=0&pagesize=20"), requests("search_game"));
        // the word put in the box is not taken for typing
        pass(500);
        // 500 ms is the suggestion delay the next test measures, so no suggestion request by now
        // means none was scheduled.
        assertTrue(requests("search_suggestion").isEmpty());
    }

    @Test
    public void typingAsksForSuggestionsHalfASecondLaterAndAPickSearches() {
        open();
        input.setText("Drag");
        // 499 ms is one short of the delay; the next millisecond reaches 500 and the single
        // suggestion request goes out.
        pass(499);
        assertTrue(requests("search_suggestion").isEmpty());
        pass(1);
        assertEquals(Arrays.asList("key=Drag"), requests("search_suggestion"));
        // The suggestions open the box's drop-down; the list below is the adapter's items in
        // adapter order.
        assertTrue(input.isPopupShowing());
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            offered.add(input.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Sky Dragon Saga", "Dragon Racer Kart", "Dragon"), offered);

        // mPopup is AutoCompleteTextView's private drop-down window; clicking its item 1 acts as
        // the user's pick of the second suggestion.
        ListPopupWindow dropDown = ReflectionHelpers.getField(input, "mPopup");
        dropDown.performItemClick(1);
        awaitLoaded();
        assertEquals("Dragon Racer Kart", input.getText().toString());
        // The picked text is sent with its spaces encoded as %20.
        assertEquals(Arrays.asList("key=Dragon%20Racer%20Kart&since=0&pagesize=20"), requests("search_game"));
        assertEquals("Dragon Racer Kart", rows().get(0));
    }

    @Test
    public void underSixGamesTheServersSuggestionsFollowASeparatorAndNoPageComesMore() {
        open();
        search("er");
        // "er" matches five games, fewer than six, so the five come first, then the separator row,
        // then the four games the server suggests.
        assertEquals(Arrays.asList("Street Racer X", "Kingdom Heroes Online", "Shadow Sniper", "Soccer Star League",
                "Dragon Racer Kart", "你可能还喜欢", "Sky Dragon Saga", "Star Fleet Online", "Castle Defense",
                "Tiny Farm Story"), rows());
        // No footer: well under a page of twenty came back.
        assertFalse(footerShown());

        // "st" matches six games: no separator and no suggestions are appended.
        search("st");
        assertEquals(Arrays.asList("Tiny Farm Story", "Street Racer X", "Castle Defense", "Star Fleet Online",
                "Soccer Star League", "Jewel Match Quest"), rows());
        assertFalse(footerShown());
    }

    @Test
    public void twentyResultsLoadTheNextPageAtTheEndOfTheList() {
        open();
        search("Maze");
        // 25 games match "Maze"; a full first page of 20 keeps the footer, as more may follow.
        assertEquals(20, rows().size());
        assertTrue(footerShown());

        // Selecting the last adapter position, the footer, brings the end of the list into view
        // and starts the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Waits for the loading flag to clear and for the rows to grow, so the reads below see the
        // finished second page.
        Device.await(() -> !activity.isLoadingSearch() && rows().size() > 20);
        assertEquals(Arrays.asList("key=Maze&since=0&pagesize=20", "key=Maze&since=20&pagesize=20"),
                requests("search_game"));
        // The second page asks from offset 20 and adds the last five games.
        assertEquals(25, rows().size());
        assertEquals("Maze Run 25", rows().get(24));
        // Five results on a page of twenty leave no footer.
        assertFalse(footerShown());

        list.setSelection(list.getAdapter().getCount() - 1);
        Device.idle();
        // Reaching the end again sends no third request.
        assertEquals(2, requests("search_game").size());
    }

    @Test
    public void noResultShowsTheReportPanelWhoseButtonReportsTheKeyword() {
        open();
        search("Puzzle");
        // No game matches "Puzzle": the report panel shows and the list is empty.
        assertTrue(shown(R.id.search_history_layout));
        assertTrue(rows().isEmpty());
        // an answer that holds no result list at all is no result too, on a later page as well
        new SearchFirstPageTask(activity, "Puzzle", 0L).showResult(new SearchResultInfo());
        // Calling showResult directly with an empty SearchResultInfo for offset 0 and then offset
        // 20; after the second call the panel stays and no footer comes back.
        new SearchMoreTask(activity, "Puzzle", 20L).showResult(new SearchResultInfo());
        assertTrue(shown(R.id.search_history_layout));
        assertFalse(footerShown());

        click(R.id.home_cancel_button);
        // The report button starts ReportGameActivity with the keyword and index 1 as extras.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportGameActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Puzzle", report.getStringExtra("report_game_name"));
        assertEquals(1, report.getIntExtra("current_index", -1));
    }

    @Test
    public void anEmptyKeywordDoesNotSearch() {
        open();
        // A keyword of spaces only stays on the home layout and sends no search request.
        search("   ");
        assertTrue(shown(R.id.search_home_layout));
        assertFalse(shown(R.id.search_result_layout));
        assertTrue(requests("search_game").isEmpty());
    }

    @Test
    public void aFailedSearchShowsTheErrorViewAndRetrySearchesAgain() {
        open();
        int port = StubServer.get().getPort();
        StubServer.stop();
        // HTTP traffic is sent through a proxy at the stopped server's port, so the search request
        // cannot connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        search("Racer");
        assertTrue(shown(R.id.error_view));
        assertTrue(rows().isEmpty());

        // The server is back before the retry; the error view's second child is the retry button
        // tapped next.
        StubServer.start();
        ((ViewGroup) activity.findViewById(R.id.error_view)).getChildAt(1).performClick();
        awaitLoaded();
        assertFalse(shown(R.id.error_view));
        assertEquals(Arrays.asList("Street Racer X", "Dragon Racer Kart"), rows().subList(0, 2));
    }

    @Test
    public void eachRowsActionFollowsLocalGamesDownloadsAndTheDownloadService() {
        LocalGameDao localGames = new LocalGameDao();
        // Street Racer X is installed and the test waits until the local game database has it, so
        // its row is built as an installed game.
        Device.install("com.example.game.streetracer", "Street Racer X", 1);
        Device.await(() -> localGames.hasLocalGame("com.example.game.streetracer"));
        open();
        search("Racer");
        // An installed game gets the label "打开", one not installed gets "下载".
        assertEquals("打开", action("Street Racer X").getText().toString());
        assertEquals("下载", action("Dragon Racer Kart").getText().toString());

        action("Dragon Racer Kart").performClick();
        // Tapping the action queues the download and the row's label changes to "下载中".
        Device.await(() -> "下载中".equals(action("Dragon Racer Kart").getText().toString()));

        // Starting the DownloadService runs the queued download; afterwards the label is "下载"
        // again and the helper's record for the package has status 200.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        service.startCommand(0, 1);
        Device.await(() -> "下载".equals(action("Dragon Racer Kart").getText().toString()));
        assertEquals(200, DownloadManagerHelper.getInstance().queryByPackageName("com.example.game.dragonkart").getStatus());

        Device.install("com.example.game.dragonkart", "Dragon Racer Kart", 1);
        // Installing the package turns the label to "打开".
        Device.await(() -> "打开".equals(action("Dragon Racer Kart").getText().toString()));
    }

    @Test
    public void aSearchShowsUnfinishedDownloadsInProgressAndFinishedOnesToInstall() {
        // (other games than the test above: the app's database helper outlives a test)
        DownloadManagerHelper downloads = DownloadManagerHelper.getInstance();
        // Game 105's detail is fetched through GameApi and its download queued before the screen
        // opens.
        downloads.startDownload(Device.app(), new GameApi().getGameDetail("105", "").getGameInfo());
        open();
        search("Star");
        // The queued game shows "下载中" in the results; Soccer Star League, not queued, shows "下载".
        assertEquals("下载中", action("Star Fleet Online").getText().toString());
        assertEquals("下载", action("Soccer Star League").getText().toString());

        // Running the service finishes the queued download.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        Device.await(() -> "下载".equals(action("Star Fleet Online").getText().toString()));
        assertEquals(200, downloads.queryByPackageName("com.example.game.starfleet").getStatus());
        // A fresh search rebuilds the rows from the download state as it now stands.
        search("Star");
        assertEquals("下载", action("Star Fleet Online").getText().toString());
    }

    @Test
    public void theWordsRecognisedAreSearched() {
        open();
        click(R.id.voice_button);
        // The most recent dialog is the voice dialog the button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A new dialog starts on the prompt "请说话".
        assertEquals("请说话", text(dialog, R.id.vr_status));

        b.speak("Racer");
        Device.idle();
        // Once words are recognised the dialog closes and they are searched as if typed.
        assertFalse(dialog.isShowing());
        awaitLoaded();
        assertEquals("Racer", input.getText().toString());
        assertEquals(Arrays.asList("key=Racer&since=0&pagesize=20"), requests("search_game"));
        assertEquals(Arrays.asList("Street Racer X", "Dragon Racer Kart"), rows().subList(0, 2));
    }

    @Test
    public void voiceErrorOffersAnotherTryAndCancelClosesWithoutSearching() {
        open();
        click(R.id.voice_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "说完了" with nothing said: the engine reports no speech
        assertEquals("说完了", text(dialog, R.id.vr_action));
        dialog.findViewById(R.id.vr_action).performClick();
        Device.idle();
        // The dialog stays open after the failure, with new status and action texts.
        assertTrue(dialog.isShowing());
        assertEquals("没有听清楚", text(dialog, R.id.vr_status));
        assertEquals("再试一次", text(dialog, R.id.vr_action));

        // Tapping the action again starts a new attempt and the status returns to the first
        // prompt.
        dialog.findViewById(R.id.vr_action).performClick();
        Device.idle();
        assertEquals("请说话", text(dialog, R.id.vr_status));
        // The close button dismisses the dialog; no search request is sent.
        dialog.findViewById(R.id.vr_close).performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shown(R.id.search_home_layout));
        assertTrue(requests("search_game").isEmpty());
    }

    @Test
    public void theVoiceButtonHidesWhileTheKeyboardIsShown() {
        open();
        // the keyboard takes the bottom of the window: adjustResize shrinks the content by its height
        View content = activity.findViewById(android.R.id.content);
        content.setPadding(0, 0, 0, 300);
        Device.idle();
        // With 300 px of bottom padding the screen hides the voice button and keeps the home
        // layout.
        assertFalse(shown(R.id.voice_button));
        assertTrue(shown(R.id.search_home_layout));

        // Removing the padding brings the voice button back.
        content.setPadding(0, 0, 0, 0);
        Device.idle();
        assertTrue(shown(R.id.voice_button));
        assertTrue(shown(R.id.search_home_layout));
    }

    @Test
    public void emptyingTheBoxOrBackOnTheResultsReturnsToTheHotWords() {
        open();
        search("Racer");
        // Clearing the box returns to the home layout at once, with no wait.
        input.setText("");
        assertTrue(shown(R.id.search_home_layout));
        assertFalse(shown(R.id.search_result_layout));

        search("Racer");
        // A full press, down then up; on the results this first back clears the box and returns
        // home without finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shown(R.id.search_home_layout));
        assertFalse(shown(R.id.search_result_layout));
        assertEquals("", input.getText().toString());
        assertFalse(activity.isFinishing());

        // A second back, now on the home layout, finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
