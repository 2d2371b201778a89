/*
 * Robolectric walkthrough: it starts the stub server, sets Wi-Fi and free storage, and opens
 * LaunchActivity through a launcher intent. It then pages through the guide, skips it, taps two
 * main tabs, the settings button and search, each as a user would. Every step goes through show,
 * which lets posted work and background threads run, prints the visible texts and renders the
 * window to a PNG. follow builds whichever activity the last one started, so each screen is
 * reached through the app's own navigation rather than built directly.
 */
package com.cynovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.gamecenter.LaunchActivity;
import com.cynovia.gamecenter.R;
import com.cynovia.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app from its launcher entry against the stub server, as a user would, follows the screens it
 * opens, prints each screen's visible texts and writes a PNG of it to target/screens/. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The native graphics library sets itself up on first use: here, on the main thread, not on an image loader thread.
        File png = File.createTempFile("warm-up", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Decoding once as well covers the reading side that the image loaders use, not only the
        // encoder.
        BitmapFactory.decodeFile(png.getPath());
        // Started before any activity so the app's first requests find a server.
        StubServer.start();
        Device.network(ConnectivityManager.TYPE_WIFI);
        Device.storage(100000);
        // The same action, category and component a home screen sends, so the activity receives a
        // real launcher intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(Device.app(), LaunchActivity.class.getName());
        // setup() takes the activity through create, start and resume and makes it visible.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        show("1-guide", launch);
        ViewPager pager = (ViewPager) launch.findViewById(R.id.guide_pager);
        // The pager opens on page 0, so the loop starts at 1. Idling after each change lets the
        // page settle before the next one.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) { // the user swipes page by page
            pager.setCurrentItem(page);
            Device.idle();
        }
        show("2-guide-last-page", launch);
        launch.findViewById(R.id.guide_skip).performClick();
        // The skip button is expected to have started the next screen; follow builds it from the
        // recorded intent.
        Activity main = follow(launch);
        show("3-main-recommend", main);
        main.findViewById(R.id.main_tab_start).performClick();
        show("4-main-start", main);
        main.findViewById(R.id.main_tab_online).performClick();
        show("5-main-online", main);
        main.findViewById(R.id.btn_settings).performClick();
        show("6-side-menu", main);
        main.findViewById(R.id.btn_search).performClick();
        show("7-search", follow(main));
        StubServer.stop();
    }

    /** Opens the activity the last one started, as the system would. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        // Each call takes the intent off Robolectric's queue. If nothing was started, it returns
        // null and the next line fails the test at that step.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void show(String name, Activity activity) throws Exception {
        // Each round advances the looper's clock 50 ms and sleeps 50 real ms. Forty rounds give
        // delayed posts and worker threads two seconds each.
        for (int i = 0; i < 40; i++) { // two seconds for the network and the animations
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // An exact measure and layout at the display size gives every view its bounds before
        // drawing, whatever state the window left them in.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory, which is the project folder under Maven,
        // and mkdirs does nothing if the folder exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children, so only what a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and edit fields count too, because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
