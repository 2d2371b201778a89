/*
 * Drives the comment tab of the game detail screen under Robolectric, checking the first page,
 * paging in both directions, posting with its one-minute limit, star rating and what happens when
 * requests fail. Each test seeds server data through GameApi first. Then openComments starts the
 * activity on item 1 and waits for its progress view to go. The helpers read state back from the
 * pull-to-refresh list and the star view, and one fires raw touch events for pulls and star taps.
 * The controller field holds the single page a test opens, and tearDown closes it.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.model.GameInfo;
import com.cynovia.net.GameApi;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.stubserver.StubServer;
import com.cynovia.util.DeviceInfo;
import com.cynovia.view.RateStarView;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/** The comment page of a game's detail: comments, pull to refresh, load more, posting and rating. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentTest {

    @Rule
    public final ExternalResource online = Device.online();

    /**
     * Seeds and reads server data directly, beside what the page itself loads.
     */
    private final GameApi api = new GameApi();
    private ActivityController<GameDetailActivity> controller;
    private GameDetailActivity page;

    @After
    public void tearDown() {
        // This is null when a test fails before openComments built the page. Otherwise the page is
        // taken down through pause, stop and destroy, in lifecycle order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the game's comment page as the comment buttons do (item 1), and waits for the first page. */
    private void openComments(String gameId) {
        // Only the id is set on the game handed to the page.
        GameInfo game = new GameInfo();
        game.setGameId(gameId);
        // start only records the intent on the application. The shadow hands that intent back so
        // Robolectric can build the activity from it and set it up (create, start, resume).
        GameDetailActivity.start(Device.app(), game, 1);
        controller = Robolectric.buildActivity(GameDetailActivity.class,
                shadowOf(Device.app()).getNextStartedActivity()).setup();
        page = controller.get();
        View progress = page.findViewById(R.id.progress);
        // The first page counts as loaded once the progress view is GONE. Assertions made before
        // that would see an empty list.
        Device.await(() -> progress.getVisibility() == View.GONE);
    }

    private PullToRefreshListView list() {
        return page.findViewById(R.id.comment_list_rating);
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The comment texts on screen, top first. */
    private List<String> shownComments() {
        List<String> out = new ArrayList<>();
        // Only rows the ListView has laid out are its children, so this lists the comments on
        // screen, not everything in the adapter. Rows with no visible comment_text, such as header
        // or footer rows, are skipped.
        ListView lv = list().getRefreshableView();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView text = lv.getChildAt(i).findViewById(R.id.comment_text);
            if (text != null && text.isShown()) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private int commentCount() {
        // The list's adapter comes wrapped in a HeaderViewListAdapter because of the header and
        // footer views. The comment adapter must be unwrapped to count what it holds rather than
        // what is on screen.
        return ((com.cynovia.adapter.CommentAdapter) ((android.widget.HeaderViewListAdapter) list().getRefreshableView()
                .getAdapter()).getWrappedAdapter()).getCommentCount();
    }

    private static void touch(View view, int action, float x, float y, long down, long at) {
        // Builds one event with the given down time and event time, delivers it to the view, and
        // then recycles it back to the MotionEvent pool.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger pulling the list down from its top. */
    private void pull() {
        View view = list();
        long down = SystemClock.uptimeMillis();
        // The gesture is a down at y=100, then ten moves of 40 px each, 50 ms apart, ending at
        // y=500, then an up at 550 ms. That makes a 400 px downward drag.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100, down, down);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 100, 100 + 40 * i, down, down + 50L * i);
        }
        touch(view, MotionEvent.ACTION_UP, 100, 500, down, down + 550);
    }

    private void tapStar(int n) {
        RateStarView stars = page.findViewById(R.id.comment_rating);
        // Aims one pixel right of the nth star's left edge so the touch lands inside that star;
        // for n = 4 that is child 3.
        float x = stars.getChildAt(n - 1).getLeft() + 1;
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, so the view sees a tap rather than a
        // drag.
        touch(stars, MotionEvent.ACTION_DOWN, x, 5, t, t);
        touch(stars, MotionEvent.ACTION_UP, x, 5, t, t);
    }

    /**
     * Counts the selected children. In the tests a stored score of 6 shows as 3, and tapping the
     * fourth star shows 4.
     */
    private static int selectedStars(RateStarView stars) {
        int n = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            n += stars.getChildAt(i).isSelected() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void firstPageShowsTheCommentsAndOwnEarlierScoreWithStarsLocked() {
        // The score is stored for this device before the page opens, so the page finds it on load.
        // A score of 6 shows as 3 selected stars, and the stars stop taking taps.
        assertTrue(api.uploadGameScore("107", DeviceInfo.getDeviceId(), 6));
        openComments("107");
        assertEquals("Addictive, but the events are hard.", shownComments().get(0));
        RateStarView stars = page.findViewById(R.id.comment_rating);
        assertEquals(3, selectedStars(stars));
        assertFalse(stars.isClickable());
        assertEquals("已评分，谢谢！", ((TextView) page.findViewById(R.id.txt_tag_rate)).getText().toString());
    }

    @Test
    public void pullingShowsNewerCommentsOnTopAndScrollingDownLoadsOlderOnes() {
        // This creates 25 comments, with comment 25 the newest. The first page holds 20 of them.
        for (int k = 1; k <= 25; k++) {
            assertTrue(api.uploadComment("105", "dev" + k, "comment " + k));
        }
        openComments("105");
        assertEquals(20, commentCount());
        assertEquals("comment 25", shownComments().get(0));
        ListView lv = list().getRefreshableView();
        // Selecting the last adapter position scrolls to the bottom, which makes the page load the
        // 5 older comments.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        Device.await(() -> commentCount() == 25);
        // The list has grown by 5, so it is scrolled to the new end again before the oldest
        // comment can be on screen.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        Device.idle();
        List<String> bottom = shownComments();
        assertEquals("comment 1", bottom.get(bottom.size() - 1));

        // This comment is posted behind the page's back. Only the pull from the top brings it in,
        // above comment 25.
        assertTrue(api.uploadComment("105", "devX", "fresh one"));
        lv.setSelection(0);
        Device.idle();
        pull();
        Device.await(() -> commentCount() == 26);
        assertEquals(List.of("fresh one", "comment 25"), shownComments().subList(0, 2));
    }

    @Test
    public void postingRefusesEmptyTextShowsTheCommentAfterRefreshAndWaitsAMinuteBeforeTheNext() {
        openComments("101");
        // Moves the main looper clock 61 seconds forward, past the one-minute wait, so the first
        // post is not refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        EditText input = page.findViewById(R.id.edit_game_comment);
        View submit = page.findViewById(R.id.btn_game_comment_submit);

        // Blank text is refused silently; no toast appears.
        input.setText("  ");
        submit.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        input.setText("Loving the dragons");
        submit.performClick();
        Device.await(() -> shownComments().contains("Loving the dragons"));
        // A successful post clears the input.
        assertEquals("", input.getText().toString());

        input.setText("Second thoughts");
        submit.performClick();
        // Within a minute of the last post, submitting is refused and the text stays in the input.
        // That is why the click after 61 more seconds posts it unchanged.
        assertEquals("评论太频繁了，请一分钟后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        submit.performClick();
        Device.await(() -> shownComments().contains("Second thoughts"));
        assertEquals(List.of("Second thoughts", "Loving the dragons"), shownComments().subList(0, 2));
        assertEquals(4, api.getGameCommentsSince("101", 0, 20).size());   // the two of the catalogue and these
    }

    @Test
    public void ratingUploadsTheScoreAndLocksTheStars() {
        openComments("103");
        RateStarView stars = page.findViewById(R.id.comment_rating);
        assertTrue(stars.isClickable());
        // Tapping the fourth star shows the confirm view. Confirming uploads 4 × 2 = 8.0, the same
        // halving that shows a score of 6 as 3 stars.
        tapStar(4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_rating_view).getVisibility());
        page.findViewById(R.id.btn_rate).performClick();
        Device.await(() -> !stars.isClickable());
        assertEquals("已评分，谢谢！", ((TextView) page.findViewById(R.id.txt_tag_rate)).getText().toString());
        assertEquals(8.0, api.getUserGameScore("103", DeviceInfo.getDeviceId()), 0);
        assertEquals(4, selectedStars(stars));
    }

    @Test
    public void whenTheServerFailsThePostKeepsItsTextAndTheStarsComeBack() {
        openComments("104");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // With the stub server stopped, both the comment post and the rating upload fail.
        StubServer.stop();
        EditText input = page.findViewById(R.id.edit_game_comment);
        input.setText("Lost words");
        page.findViewById(R.id.btn_game_comment_submit).performClick();
        // Waits until the input holds the text after the failed post, so nothing the user typed is
        // lost.
        Device.await(() -> "Lost words".equals(input.getText().toString()));
        assertEquals("评论提交失败，请重试", ShadowToast.getTextOfLatestToast());

        RateStarView stars = page.findViewById(R.id.comment_rating);
        tapStar(2);
        page.findViewById(R.id.btn_rate).performClick();
        Device.await(() -> "评分提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_rating_view).getVisibility());
        // The stars stay clickable after the failure, so the rating can be tried again.
        assertTrue(stars.isClickable());
    }
}
