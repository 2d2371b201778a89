/*
 * Feeds hand-written JSON bodies straight into each parser through in-memory streams, with no
 * network involved. The first test pins the envelope rule: status must be present and equal to 0.
 * Otherwise list and head-picture parsers return null, the score parser returns 0.0 and
 * StatusChecker returns false, and malformed JSON also yields null. The remaining tests pin the
 * field mapping: ids become strings, HTML entities are decoded, the guide flag comes from gonglue,
 * non-object entries are skipped, blank suggestions are dropped, a missing comment result gives an
 * empty list, and a head-picture result needs its time.
 */
package com.cynovia.net.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynovia.model.CommentInfo;
import com.cynovia.model.GameInfo;
import com.cynovia.model.HeadPictureRecommendResult;
import com.cynovia.model.SearchResultInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope and field rules the app's parsers hold for every server answer. */
@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {

    /**
     * UTF-8 is used explicitly so non-ASCII bodies reach the parser unchanged, whatever the
     * platform's default charset.
     */
    private static InputStream body(String json) {
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void onlyStatusZeroCountsAsSuccess() {
        String games = "[{\"game_id\":\"1\"}]";
        // Status 3 is rejected even though the result array is well formed.
        assertNull(new GameListParser().parseList(body("{\"status\":3,\"result\":" + games + "}")));
        // A body with no status at all counts as failure, not as success.
        assertNull(new GameListParser().parseList(body("{\"result\":" + games + "}")));
        assertNull(new GameListParser().parseList(body("not json")));
        assertNull(new TrimmedStringListParser().parseList(body("{\"status\":1,\"result\":[\"a\"]}")));
        assertNull(new HeadPictureParser().parseHeadPictures(body("{\"status\":2,\"result\":{\"time\":1}}")));
        // The score parser cannot return null, so a refused status shows up as 0.0 rather than the
        // 4 in the body.
        assertEquals(0.0, new ScoreParser().parseScore(body("{\"status\":1,\"result\":4}")), 0.0);
        assertTrue(StatusChecker.hasSuccessStatus(body("{\"status\":0}")));
        assertFalse(StatusChecker.hasSuccessStatus(body("{\"status\":5}")));
        // An empty object has no status, so it fails the same way a non-zero status does.
        assertFalse(StatusChecker.hasSuccessStatus(body("{}")));
    }

    @Test
    public void gameFieldsKeepTheAppsMeaningsAndDecodeHtml() {
        // The result array mixes a full object, a bare number 5 and an object with a string id;
        // the number is skipped, which is why the size checked below is 2 and not 3.
        List<GameInfo> games = new GameListParser().parseList(body("{\"status\":0,\"result\":["
                + "{\"game_id\":7,\"game_name\":\"Tom &amp; Jerry\",\"pack_name\":\"com.a\","
                + "\"icon_url\":\"http://x/i.png\",\"pack_size\":2048,\"hot\":4,\"evaluate\":\"fun\","
                + "\"pack_url\":\"http://x/a.apk\",\"gonglue\":1,\"sdk_version\":9}, 5, {\"game_id\":\"8\"}]}"));
        assertEquals(2, games.size());
        GameInfo game = games.get(0);
        // The numeric game_id 7 is read back as the string "7", the same form the string id "8"
        // keeps.
        assertEquals("7", game.getGameId());
        // The HTML entity &amp; in game_name is decoded to a plain ampersand.
        assertEquals("Tom & Jerry", game.getName());
        assertEquals("http://x/i.png", game.getIconUrl());
        assertEquals("http://x/a.apk", game.getPackageUrl());
        assertEquals(2048, game.getSize());
        assertEquals(4, game.getHot());
        // gonglue 1 sets the guide flag; the second game has no gonglue field and reads as having
        // no guide.
        assertTrue(game.hasGuide());
        assertFalse(games.get(1).hasGuide());
        assertEquals(9, game.getSdkVersion());
    }

    @Test
    public void searchResultsCarryTheServersSuggestions() {
        SearchResultInfo result = new SearchResultParser().parseSearchResult(body("{\"status\":0,"
                + "\"result\":[{\"game_id\":\"1\",\"game_name\":\"A\"}],"
                + "\"recommend\":[{\"game_id\":\"2\",\"game_name\":\"B\"},{\"game_id\":\"3\"}]}"));
        // The top-level result array gives the games and the separate recommend array gives the
        // suggestions, including the entry that has no game_name.
        assertEquals(1, result.getGames().size());
        assertEquals(2, result.getSuggestions().size());
        assertEquals("B", result.getSuggestions().get(0).getName());
    }

    @Test
    public void suggestionsAreTrimmedAndEmptiesDropped() {
        // " abc " is trimmed, the empty string is dropped and the inner space of "x y" is kept, so
        // three inputs give two items in their original order.
        assertEquals(Arrays.asList("abc", "x y"), new TrimmedStringListParser().parseList(
                body("{\"status\":0,\"result\":[\" abc \",\"\",\"x y\"]}")));
    }

    @Test
    public void commentsWithoutResultAreAnEmptyListAndRowsAreAnonymous() {
        // A missing result gives an empty list here, unlike the game list parser, which returns
        // null on a bad envelope.
        assertTrue(new CommentParser().parseList(body("{\"status\":0}")).isEmpty());
        List<CommentInfo> comments = new CommentParser().parseList(body(
                "{\"status\":0,\"result\":[{\"uid\":\"u1\",\"comment_id\":42,\"comment\":\"nice\",\"time\":0}]}"));
        CommentInfo comment = comments.get(0);
        assertEquals(42, comment.getId());
        assertEquals("nice", comment.getContent());
        // Every row gets this fixed nickname, whatever its uid ("u1" here).
        assertEquals("匿名玩家", comment.getNickname());
    }

    @Test
    public void recommendNeedsItsTimeAndMapsGamesAndUnions() {
        // Status 0 alone is not enough: without result.time, the whole head-picture result is
        // null.
        assertNull(new HeadPictureParser().parseHeadPictures(body("{\"status\":0,\"result\":{\"head\":[]}}")));
        HeadPictureRecommendResult result = new HeadPictureParser().parseHeadPictures(body(
                "{\"status\":0,\"result\":{\"time\":99,\"head\":[{\"pic_url\":\"p\",\"type\":0,"
                + "\"object\":{\"game_id\":\"5\",\"game_name\":\"G\",\"pack_name\":\"com.g\",\"icon_url\":\"i\"}}],"
                + "\"recommend\":[{\"type\":1,\"object\":{\"union_id\":3,\"union_name\":\"U\"}}]}}"));
        assertEquals(99, result.getTimestamp());
        assertEquals("5", result.getHighlights().get(0).getGameId());
        assertEquals("com.g", result.getHighlights().get(0).getPackageName());
        // The recommend entry of type 1 is read as a union with id and name, while the head entry
        // of type 0 was read as a game highlight.
        assertEquals(3, result.getItems().get(0).getUnion().getId());
        assertEquals("U", result.getItems().get(0).getUnion().getName());
    }
}
