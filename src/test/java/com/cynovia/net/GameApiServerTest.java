/*
 * Exercises GameApi and TipApi against StubServer, which each test starts before it runs and stops
 * after it. Each test calls the API the way the app does and checks the parsed models against the
 * ids and counts the server holds. Paging, recommendations, detail lookup, search and uploads are
 * checked by reading their results back. The last two tests cover the failure paths: a refused
 * status becomes null or false, and a connection that cannot be made surfaces as NetworkException.
 */
package com.cynovia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynovia.exception.NetworkException;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.GameDetailInfo;
import com.cynovia.model.GameInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.model.SearchResultInfo;
import com.cynovia.stubserver.StubServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each kind of server call, made through GameApi and TipApi as the app makes it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GameApiServerTest {

    /**
     * JUnit 4 creates a new test object for each test method, so every test gets its own GameApi.
     */
    private final GameApi api = new GameApi();

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Reduces games to their id strings in list order, so a whole result can be compared with
     * Arrays.asList.
     */
    private static List<String> ids(List<GameInfo> games) {
        List<String> ids = new ArrayList<String>();
        for (GameInfo game : games) {
            ids.add(game.getGameId());
        }
        return ids;
    }

    @Test
    public void gameListsPageByTheLastId() {
        List<GameInfo> first = api.getGameList(0, 3);
        assertEquals(3, first.size());
        // The second page is asked for from the third game's numeric id, used as a cursor rather
        // than an offset; if the cursor were ignored, the first page's opening game would show up
        // again, and the next assertion catches that.
        List<GameInfo> second = api.getGameList(Long.parseLong(first.get(2).getGameId()), 3);
        assertFalse(ids(second).contains(first.get(0).getGameId()));
        assertFalse(api.getDjRankList(0, 20).isEmpty());
        assertEquals(Arrays.asList("104", "110", "106"), ids(api.getGameRecommendations()));
    }

    @Test
    public void recommendCategoriesAndTopicsWithTheirGames() {
        assertFalse(api.getRecommend(0).getHighlights().isEmpty());
        List<CategoryTopicInfo> categories = api.getCategoryList(0, 20);
        assertEquals(9, categories.size());
        assertEquals(9, api.getRandomCategories(9, 1).size());
        assertEquals(3, api.getTopicList(0, 20).size());
        assertTrue(ids(api.getCategoryGames(7, 0, 20)).containsAll(Arrays.asList("101", "107")));
        assertEquals(Arrays.asList("101", "106", "103", "108"), ids(api.getTopicGames(21, 0, 20)));
    }

    @Test
    public void detailHoldsScreenshotsGuidesTagsAndRelatedGames() {
        GameDetailInfo detail = api.getGameDetail("101", "");
        assertEquals("com.example.game.skydragon", detail.getGameInfo().getPackageName());
        assertEquals(2, detail.getGuides().size());
        assertTrue(detail.getScreenshots().length > 0);
        assertFalse(detail.getTags().isEmpty());
        assertFalse(detail.getRelatedGames().isEmpty());
        assertEquals("101", api.getGameDetail("", "com.example.game.skydragon").getGameInfo().getGameId());
    }

    @Test
    public void searchFindsByKeyword() {
        SearchResultInfo result = api.searchGames("dragon", 0, 20);
        assertEquals(Arrays.asList("101", "112"), ids(result.getGames()));
        assertFalse(api.getSearchSuggestions("dra").isEmpty());
        assertEquals(5, api.getSearchWords().size());
    }

    @Test
    public void postedCommentAndScoreComeBack() {
        assertTrue(api.uploadComment("103", "dev", "great racing"));
        assertEquals("great racing", api.getGameCommentsSince("103", 0, 20).get(0).getContent());
        assertTrue(api.uploadGameScore("103", "dev", 8));
        // The score is read back under the device id the app reports for itself, so the upload on
        // the line above must have been keyed to that same id.
        String deviceId = com.cynovia.util.DeviceInfo.getDeviceId();
        assertEquals(8.0, api.getUserGameScore("103", deviceId), 0.0);
    }

    @Test
    public void detectionGuidesUpdatesClientIdAndTips() {
        DetectPackageInfo game = new DetectPackageInfo();
        game.setPackageName("com.example.game.skydragon");
        DetectPackageInfo other = new DetectPackageInfo();
        other.setPackageName("com.example.notes");
        // Of the two packages sent, only the game's package is known to the server, so exactly one
        // local game comes back and the notes app is dropped.
        List<LocalGamePackageInfo> found = api.detectPackages(Arrays.asList(game, other));
        assertEquals(1, found.size());
        // Of ids 101 and 102, only 101 is reported as having a guide.
        assertEquals(Arrays.asList(101), api.checkHasGuide(Arrays.asList(101, 102)));
        LocalGamePackageInfo installed = new LocalGamePackageInfo();
        installed.setGameId("101");
        installed.setVersionCode(1);
        // With installed version code 1, the server reports one available update for game 101.
        assertEquals(1, api.checkGameUpdates(Arrays.asList(installed)).size());
        assertTrue(api.uploadClientId("client-7"));
        // The server records every client id it receives, so a list holding only this id shows the
        // upload arrived exactly once.
        assertEquals(Arrays.asList("client-7"), StubServer.get().getClientIds());
        assertFalse(new TipApi().getTipWords(0).isEmpty());
    }

    @Test
    public void refusedStatusGivesNullOrFalse() {
        // Id 999 is one the server refuses with a non-zero status; the API turns that into null
        // for a lookup and false for an upload, rather than throwing.
        assertNull(api.getGameDetail("999", ""));
        assertFalse(api.uploadComment("999", "dev", "lost"));
    }

    @Test
    public void unreachableServerThrowsNetworkException() throws Exception {
        // Binding to port 0 gets a free port from the OS; that port is then written into
        // http.proxyPort and the socket is closed, so nothing listens on it and the connection
        // attempt is refused.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            api.getGameList(0, 20);
            // Reached only if getGameList returned normally, which would mean the connection
            // failure was swallowed.
            fail();
        } catch (NetworkException expected) {
        }
    }
}
