/*
 * Tests the UI libraries the screens are built on, using Robolectric activities and views laid out
 * by hand at fixed sizes. Touch gestures are replayed as synthetic MotionEvents, and animations
 * are completed by advancing the main looper's clock. The tests cover pull-to-refresh state,
 * sliding menu translation, ViewFlow paging, HorizontalListView after an adapter change, frame
 * clamping in TimedValueAnimator, WebImageView's download and cache against StubServer, and the
 * share chooser together with PageAdapter.
 */
package com.cynovia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.adapter.PageAdapter;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.pulltorefresh.library.PullToRefreshBase;
import com.cynovia.pulltorefresh.library.PullToRefreshListView;
import com.cynovia.share.ShareHelper;
import com.cynovia.slidingmenu.SlidingFragmentActivity;
import com.cynovia.slidingmenu.SlidingMenu;
import com.cynovia.stubserver.StubServer;
import com.cynovia.util.ImageCacheUtil;
import com.cynovia.util.Md5Util;
import com.cynovia.webimageview.WebImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The UI libraries the screens are built on, where no job test reaches them (the list screens' tests in
 * com.cynovia.gamecenter pull, page, swipe the menu, flow the banners and retry through the screens).
 */
@RunWith(RobolectricTestRunner.class)
public class UiLibrariesTest {

    /** A screen with a sliding menu: its own content above, a plain list layout behind. */
    public static class MenuActivity extends SlidingFragmentActivity {
        /**
         * Kept so the test can reach the content view's parent, the container the menu slides.
         */
        TextView content;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new TextView(this);
            content.setText("content");
            setContentView(content);
            // The behind layout is the platform list item, whose android.R.id.text1 the menu test
            // later finds.
            setBehindContentView(android.R.layout.simple_list_item_1);
        }
    }

    private static Activity activity() {
        // setup() drives the activity through create, start and resume to a visible state, so
        // views can be attached and receive touches.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params say; the view then has
        // real bounds for touch coordinates and child positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y, long downTime, long eventTime) {
        // Meta state 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A steady finger movement over half a second, in ten steps. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All events share one down time; the ten moves are 50 ms apart and the UP comes at 550
        // ms, 50 ms after the last move.
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x1, y1, down, down);
        for (int i = 1; i <= 10; i++) {
            // Positions are linear steps, for example a pull from y 100 to 130 goes 103, 106 and
            // so on up to 130.
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down,
                    down + 50L * i);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2, down, down + 550);
    }

    @Test
    public void aShortPullSpringsBackAndSetRefreshingRefreshesUntilComplete() {
        Activity activity = activity();
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        activity.setContentView(list);
        // Lays the list out at 480 by 800 directly, so the drag coordinates fall inside its bounds
        // without waiting for a layout pass.
        layout(list, 480, 800);
        final List<PullToRefreshBase<?>> calls = new ArrayList<PullToRefreshBase<?>>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                calls.add(refreshView);
            }
        });

        // A pull of 30 px released at once neither calls the listener nor leaves the list
        // refreshing.
        drag(list, 100, 100, 100, 130);   // a short pull springs back
        assertTrue(calls.isEmpty());
        assertFalse(list.isRefreshing());

        // setRefreshing calls the listener synchronously, so the call count is already 1 on the
        // next line.
        list.setRefreshing();
        assertEquals(1, calls.size());
        assertSame(list, calls.get(0));
        assertTrue(list.isRefreshing());
        // The refresh header is child 0; it has a positive height while refreshing and collapses
        // to 0 on completion.
        View header = list.getChildAt(0);
        assertTrue(header.getLayoutParams().height > 0);
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        assertEquals(0, header.getLayoutParams().height);
    }

    @Test
    public void slidingMenuOpensByToggleAndClosesOnShowContent() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        SlidingMenu menu = activity.getSlidingMenu();
        menu.setBehindScrollScale(0.333f);
        menu.setFadeDegree(0.35f);
        menu.setFadeEnabled(true);
        layout(menu, 480, 800);
        // The content TextView's parent is the view the menu translates to reveal the behind
        // layout.
        View above = (View) activity.content.getParent();

        menu.toggle();
        // Advancing the main looper by a second lets the open animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opened, the content has slid the full 480 px width of the layout; the tolerance absorbs
        // float rounding.
        assertEquals(480f, above.getTranslationX(), 0.5f);
        menu.showContent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, above.getTranslationX(), 0.5f);
        // The behind layout was inflated, so its text1 view can be found from the activity.
        assertNotNull(activity.findViewById(android.R.id.text1));
    }

    @Test
    public void viewFlowTurnsToTheNextPageWhenSwiped() {
        Activity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        ViewFlow flow = new ViewFlow(activity);
        root.addView(flow, new FrameLayout.LayoutParams(480, 240));
        activity.setContentView(root);
        flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("one", "two", "three")));
        // A side buffer of 3 over three items keeps all three pages as children, which the count
        // below checks.
        flow.setSideBuffer(3);
        layout(root, 480, 800);
        assertEquals(3, flow.getChildCount());
        assertEquals("one", ((TextView) flow.getSelectedView()).getText().toString());

        // A 300 px right-to-left swipe over half a second moves to the next page.
        drag(flow, 400, 100, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, flow.selectedPosition);
        // The scroll offset is page index times page width: 1 × 480 = 480.
        assertEquals(480, flow.getScrollX());
    }

    @Test
    public void horizontalListShowsEachItemOnceAfterAChange() {
        Activity activity = activity();
        HorizontalListView row = new HorizontalListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("a", "b")));
        row.setAdapter(adapter);
        adapter.add("c");
        // After the adapter adds "c", the inner container holds three item views: a, b and c, each
        // once.
        assertEquals(3, ((ViewGroup) row.getChildAt(0)).getChildCount());
    }

    @Test
    public void aLateLastFrameEndsTheAnimationAtItsTarget() {
        TimedValueAnimator animator = new TimedValueAnimator();
        // The listener's callbacks do nothing here; only the final value is checked.
        animator.setListener(new ImageLoadCallback() {
            public void onStart() {}
            public void onUpdate(TimedValueAnimator a) {}
            public void onEnd() {}
        });
        animator.setToValue(10f);
        animator.setDuration(100);
        animator.start();
        // The clock passes 150 ms against a 100 ms duration; the one frame run below must stop at
        // the target of 10, where a linear extrapolation would reach 15.
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        // run() is called directly as a single animation frame.
        animator.run();
        assertEquals(10f, animator.getCurrentValue(), 0f);
    }

    @Test
    public void webImageViewLoadsThroughTheCacheAndReleaseClearsIt() {
        StubServer.start();
        try {
            Activity activity = activity();
            WebImageView image = new WebImageView(activity);
            final AtomicInteger handled = new AtomicInteger();
            image.setDefaultImageResource(android.R.drawable.sym_def_app_icon);
            // The handler only counts calls; the wait below ends once the loaded image has been
            // handed to it.
            image.setImageHandler(new ImageLoader() {
                @Override
                public void loadImage(ImageView iv) {
                    handled.incrementAndGet();
                }
            });
            activity.setContentView(image);
            String url = "http://www.appstore.example/files/icon/com.example.game.skydragon.png";
            image.setImageUrl(url);
            Device.await(() -> handled.get() == 1);
            // The downloaded bitmap has replaced the default resource image.
            assertTrue(image.getDrawable() instanceof BitmapDrawable);
            // The disk cache file is named by the MD5 of the URL inside the settings' image cache
            // directory.
            File cached = new File(SettingsPrefs.getImageCacheDir(), Md5Util.md5ForString(url));
            assertTrue(cached.length() > 0);

            ImageCacheUtil.releaseCache();
            // releaseCache removes the disk file as well as the memory entries.
            assertFalse(cached.exists());

            WebImageView other = new WebImageView(activity);
            other.setImageUrl(url);   // downloaded again, the memory cache being empty
            // The file reappearing shows the second view fetched the image again.
            Device.await(cached::exists);
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void sharingAndPagesWork() {
        Activity activity = activity();
        ShareHelper.getInstance().share(activity, "play this", null);
        // share starts a chooser, and the actual SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("play this", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());

        ViewPager pager = new ViewPager(activity);
        List<View> pages = new ArrayList<View>();
        pages.add(new TextView(activity));
        pages.add(new TextView(activity));
        activity.setContentView(pager);
        // PageAdapter serves the prebuilt views; after layout the pager has attached the first
        // page as its own child.
        pager.setAdapter(new PageAdapter(pages));
        layout(pager, 480, 800);
        assertSame(pager, pages.get(0).getParent());
    }
}
