/*
 * Exercises push delivery, the message box and detail screens, and the report screen in
 * Robolectric. Outcomes are checked in the payload provider, the unread badge, started intents and
 * the feedback library's shared preferences. Pushes go as broadcasts straight to the app's
 * receiver, with a JSON payload as UTF-8 bytes, and message() builds the stored-message kind. The
 * payload table is emptied before each test and the stub server is stopped after each, since both
 * outlive a single test.
 */
package com.cynovia.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.model.GameInfo;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.provider.GameUriMatcher;
import com.cynovia.stubserver.StubServer;
import com.igexin.slavesdk.MessageManager;
import com.umeng.fb.FeedbackAgent;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages and the message box; reporting a game and feedback through the umeng feedback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndReportsTest {

    /** The app's database helper outlives a test (one process on a device): each test starts with no messages. */
    @Before
    public void emptyMessageBox() {
        // Deleting through the provider with no selection removes every stored payload row.
        Device.app().getContentResolver().delete(GameUriMatcher.PAYLOAD_URI, null, null);
    }

    @After
    public void stopServer() {
        // Stops any server a test started, so it cannot answer the next test's requests.
        StubServer.stop();
    }

    /** The push SDK hands a payload to the app's receiver, as the device delivers it. */
    private static void push(String payload) {
        // The broadcast names the receiver class, and its extras carry an action code and the
        // payload as UTF-8 bytes.
        Device.app().sendBroadcast(new Intent(MessageManager.ACTION)
                .setClassName(Device.app(), "com.cynovia.receiver.GexinSdkMsgReceiver")
                .putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        // Lets the receiver's work run before the caller reads any results.
        Device.idle();
    }

    private static String message(String title, String content) throws Exception {
        // msg_type 1 payloads are the ones the tests later find in the message box. msg_type 0
        // payloads carry actions instead.
        return new JSONObject().put("msg_type", 1).put("title", title).put("content", content)
                .put("time", "2024-05-01").toString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the feedback stand-in holds for sending (its "pending" replies). */
    private static JSONArray sentReplies() throws Exception {
        // An absent pending key reads as an empty array, so a length of 0 means nothing was
        // submitted.
        return new JSONArray(Device.app().getSharedPreferences("umeng_fb", 0).getString("pending", "[]"));
    }

    @Test
    public void theSdksClientIdIsStoredAndUploaded() {
        StubServer.start();
        // Initializing the SDK yields a client id, which the app stores and then uploads. The test
        // waits for the upload flag, then expects the server to hold exactly that id.
        MessageManager.getInstance().initialize(Device.app());
        Device.idle();
        Device.await(SettingsPrefs::isSuccessSendCid);
        assertEquals(Arrays.asList(SettingsPrefs.getClientId()), StubServer.get().getClientIds());
    }

    @Test
    public void anOpenDetailPushOpensThatGameOutsideTheNormalStart() {
        push("{\"msg_type\":0,\"action\":\"open_detail\",\"data\":\"101\"}");
        // The push starts the screen from the application, so its intent is read from the
        // application's shadow.
        Intent detail = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", ((GameInfo) detail.getParcelableExtra("game_info")).getGameId());
        // The true default makes a missing extra fail the check.
        assertFalse(detail.getBooleanExtra("is_normal_start", true));

        push("{\"msg_type\":0,\"action\":\"open_web\",\"data\":\"101\"}");
        push("{\"msg_type\":0,\"action\":\"open_detail\",\"data\":\"\"}");
        // The first intent was already taken, and neither open_web nor open_detail with an empty
        // id starts anything more.
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }

    @Test
    public void aPushedMessageIsStoredAndTheMenuBadgeFollows() throws Exception {
        push(message("Weekend event", "Double coins"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.unread_count_text);
        // The badge updates asynchronously, so await polls until it shows 1.
        Device.await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        push(message("New game", "Star Fleet Online"));
        Device.await(() -> "2".equals(badge.getText().toString()));

        main.findViewById(R.id.message_entry_layout).performClick();
        MessageBoxActivity box = follow(main, MessageBoxActivity.class);
        ListView list = (ListView) box.findViewById(R.id.list_messages);
        list.getChildAt(0).findViewById(R.id.message_row).performClick();
        // Opening a message lowers the count, and after both messages are opened the badge hides.
        Device.await(() -> "1".equals(badge.getText().toString()));
        list.getChildAt(1).findViewById(R.id.message_row).performClick();
        Device.await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theMessageBoxListsNewestFirstAndATapReadsTheMessage() throws Exception {
        push(message("Weekend event", "Double coins"));
        push(message("New game", "Star Fleet Online"));
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        ListView list = (ListView) box.findViewById(R.id.list_messages);
        // Exactly two rows appear, so nothing remains from an earlier test.
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        assertEquals("New game", text(newest, R.id.message_title));
        assertEquals("Weekend event", text(list.getChildAt(1), R.id.message_title));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.unread_dot).getVisibility());

        newest.findViewById(R.id.message_row).performClick();
        Device.idle();
        // Only the tapped row loses its unread dot, and the other row stays unread.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.unread_dot).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.unread_dot).getVisibility());
        MessageDetailActivity detail = follow(box, MessageDetailActivity.class);
        // The detail screen's texts are read from its decor view.
        assertEquals("New game", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Star Fleet Online", text(detail.getWindow().getDecorView(), R.id.tv_content));

        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
        box.findViewById(R.id.btn_back).performClick();
        assertTrue(box.isFinishing());
    }

    @Test
    public void theReportPageSendsTheGameNameAndContact() throws Exception {
        // A game name with index 1 opens the report panel with the name already filled in.
        ReportGameActivity.launch(Device.app(), "Sky Castle", 1);
        ReportGameActivity report = Robolectric.buildActivity(ReportGameActivity.class,
                shadowOf(Device.app()).getNextStartedActivity()).setup().get();
        Device.idle();
        assertTrue(report.findViewById(R.id.panel_report).isSelected());
        EditText name = (EditText) report.findViewById(R.id.feedback_game_input);
        assertEquals("Sky Castle", name.getText().toString());

        name.setText("  ");
        report.findViewById(R.id.do_action).performClick();
        assertFalse(report.isFinishing());
        // A name of only spaces counts as empty, so nothing is queued and the screen stays open.
        assertEquals(0, sentReplies().length());

        name.setText("Sky Castle");
        ((EditText) report.findViewById(R.id.feedback_contact_input)).setText("qq 12345");
        report.findViewById(R.id.do_action).performClick();
        assertTrue(report.isFinishing());
        // The name is queued with a fixed prefix as the first pending reply.
        assertEquals("游戏报错：Sky Castle", sentReplies().getString(0));
        // The contact is saved in the user info under the key plain.
        assertEquals("qq 12345", new FeedbackAgent(Device.app()).getUserInfo().getContact().get("plain"));
    }

    @Test
    public void theErrorReportPageSendsTheTickedPackages() throws Exception {
        Device.install("com.example.notes", "Notes", 2);
        // With no name and index 0, the error panel is the one selected first.
        ReportGameActivity.launch(Device.app(), null, 0);
        ReportGameActivity report = Robolectric.buildActivity(ReportGameActivity.class,
                shadowOf(Device.app()).getNextStartedActivity()).setup().get();
        Device.idle();
        assertTrue(report.findViewById(R.id.panel_error).isSelected());
        // Each panel click moves the selection, checked in both directions.
        report.findViewById(R.id.panel_report).performClick();
        Device.idle();
        assertTrue(report.findViewById(R.id.panel_report).isSelected());
        report.findViewById(R.id.panel_error).performClick();
        Device.idle();
        assertTrue(report.findViewById(R.id.panel_error).isSelected());

        ListView packages = (ListView) report.findViewById(R.id.lv_package);
        // Only the one package installed here is listed.
        assertEquals(1, packages.getCount());
        assertEquals("Notes", text(packages.getChildAt(0), R.id.package_name));
        // Submitting with nothing ticked sends nothing.
        report.findViewById(R.id.do_action).performClick();
        assertFalse(report.isFinishing());
        assertEquals(0, sentReplies().length());

        // Clicking the row ticks the package before the submit.
        packages.performItemClick(packages.getChildAt(0), 0, packages.getItemIdAtPosition(0));
        report.findViewById(R.id.do_action).performClick();
        assertTrue(report.isFinishing());
        // The ticked package is queued with its name and version in the sent text.
        assertEquals("已安装的游戏：Notes-2.0；", sentReplies().getString(0));
    }
}
