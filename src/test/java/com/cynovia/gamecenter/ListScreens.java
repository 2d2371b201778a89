package com.cynovia.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** What the list tests do as a user would: open screens, read them, drag, scroll; and the server's catalogue. */
public final class ListScreens {

    private ListScreens() {
    }

    /** MainActivity, set up and resumed. */
    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home pager's page i, as its FragmentPagerAdapter tagged it in the activity's manager. */
    static Fragment page(FragmentActivity activity, int i) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    /** The texts of the text views shown (visible up to the given view), in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The game rows the list shows: each row's game_name and game_action texts. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.game_name);
            if (name != null && name.isShown()) {
                out.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.game_action)).getText());
            }
        }
        return out;
    }

    /** The shown row of the game with this name. */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.game_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown in " + rows(list));
    }

    /** The user flings the list to its last row: the rows (and the paging footer) at the end are laid out. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        Device.idle();
    }

    /** A steady finger movement over half a second, in ten steps. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x1, y1, down, down);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down, down + 50L * i);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2, down, down + 550);
    }

    private static void touch(View view, int action, float x, float y, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls the list down from its top by most of its height and lets go. */
    static void pull(View list) {
        drag(list, list.getWidth() / 2f, 5, list.getWidth() / 2f, list.getHeight() - 5);
    }

    /** Opens the activity the last one started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(Device.app()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started: " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The server's requests whose URI contains all the parts. */
    static long requests(String... parts) {
        return StubServer.get().getRequests().stream().filter(r -> {
            for (String part : parts) {
                if (!r.contains(part)) {
                    return false;
                }
            }
            return true;
        }).count();
    }

    /** A changed catalogue. */
    public interface Change {
        void apply(JSONObject catalogue) throws Exception;
    }

    /** (Re)starts the stub server on its catalogue as changed. */
    public static void serve(Change change) throws Exception {
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServer.CATALOGUE)),
                StandardCharsets.UTF_8));
        change.apply(catalogue);
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        StubServer.stop();
        System.setProperty("stubserver.catalogue", file.getPath());
        try {
            StubServer.start();
        } finally {
            System.clearProperty("stubserver.catalogue");
        }
    }

    /** The server stops answering: connections to it are refused. */
    static void serverDown() {
        int port = StubServer.start().getPort();
        StubServer.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }
}
