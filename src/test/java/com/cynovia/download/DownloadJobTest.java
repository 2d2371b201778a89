/*
 * Drives the app's own download pipeline: DownloadManagerHelper writes rows to the download
 * provider, a Robolectric DownloadService is started by hand with startCommand to process them,
 * and the stub server serves the APKs and records each request. Results are read through the
 * helper's queries, the file on disk, notifications, toasts, dialogs and a StateController bound
 * to a TextView and ProgressBar. Statuses are the raw row values: 200 is what a finished transfer
 * reaches, 193 is what a paused row shows, 195 follows a server cut, and 404 follows a missing
 * file. The last test checks how the helper's cursor maps these raw values to a public status and
 * reason.
 */
package com.cynovia.download;

import static com.cynovia.gamecenter.ListScreens.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.Device;
import com.cynovia.download.state.StateController;
import com.cynovia.model.GameInfo;
import com.cynovia.net.GameApi;
import com.cynovia.stubserver.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloading a game through the app's own download provider and service, then installing and opening it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * Before each test: stub server, Wi-Fi and free storage; after it: the server is stopped.
     */
    @Rule
    public final ExternalResource online = Device.online();

    /**
     * The app's single entry point for starting, pausing, resuming, restarting and removing
     * downloads.
     */
    private final DownloadManagerHelper downloads = DownloadManagerHelper.getInstance();
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() {
        // Created but not started. Each test calls startCommand itself in place of the start the
        // provider would ask for.
        service = Robolectric.buildService(DownloadService.class).create();
    }

    private GameInfo game(String id) {
        // Loaded through the app's API client from the stub, so size and address match what the
        // server serves.
        return new GameApi().getGameDetail(id, "").getGameInfo();
    }

    /** The service runs as the provider's start asks, until the row reaches the status. */
    private DownloadInfo runUntil(String packageName, int status) {
        // Start id 1. The await polls the row until it reaches the exact status, and fails after
        // 15 s.
        service.startCommand(0, 1);
        Device.await(() -> {
            DownloadInfo info = downloads.queryByPackageName(packageName);
            return info != null && info.getStatus() == status;
        });
        // Queried again so the caller gets the row as it stands after the wait.
        return downloads.queryByPackageName(packageName);
    }

    /** Starts the game's download at 60 kB/s (game 101's 180,000 bytes take three seconds) and waits for its first progress write. */
    private long startSlowTransfer(GameInfo game) throws Exception {
        // Throttles the stub so the transfer lasts long enough to be paused or cut partway.
        serve(c -> c.put("apk_rate", 60000));
        downloads.startDownload(Device.app(), game);
        service.startCommand(0, 1);
        // A positive byte count shows the service has written progress, so a partial file exists
        // when the caller acts.
        Device.await(() -> downloads.queryByPackageName(game.getPackageName()).getCurrentBytes() > 0);
        return downloads.getIdByPackageName(game.getPackageName());
    }

    @Test
    public void downloadInstallAndOpenAGame() {
        GameInfo game = game("102");
        TextView status = new TextView(Device.app());
        StateController controller = new StateController();
        controller.bind(game, status, new ProgressBar(Device.app()), Device.app());

        // refresh acts on the game's current state: here it starts the download; the next call
        // opens the installer, the last one opens the game.
        controller.refresh();
        DownloadInfo info = runUntil(game.getPackageName(), 200);
        assertEquals(game.getSize(), info.getCurrentBytes());
        assertEquals(game.getSize(), new File(info.getLocalPath()).length());
        // The controller updated the bound TextView to its install label once the transfer
        // finished.
        assertEquals("安装", status.getText().toString());
        // The stub records each APK request together with the game id it served.
        assertEquals("102", StubServer.get().getDownloads().get(0).gameId());

        controller.refresh();
        // ACTION_VIEW with the package-archive MIME type is the installer request.
        Intent installer = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // Install broadcasts PACKAGE_ADDED. The second startCommand lets the service clean up,
        // after which the row is gone and the APK is deleted.
        Device.install(game.getPackageName(), "Tiny Farm Story", 1);
        service.startCommand(0, 2);
        Device.await(() -> downloads.queryByPackageName(game.getPackageName()) == null);
        assertFalse(new File(info.getLocalPath()).exists());
        assertEquals("打开", status.getText().toString());

        controller.refresh();
        Intent launch = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(game.getPackageName() + ".Main", launch.getComponent().getClassName());
    }

    @Test
    public void pauseResumeAndRetryDriveTheTransfer() {
        GameInfo game = game("107");
        downloads.startDownload(Device.app(), game);
        long id = downloads.getIdByPackageName(game.getPackageName());
        // Paused before the service first runs, so that run must leave the row at 193 and send no
        // request.
        downloads.pause(id);
        service.startCommand(0, 1);
        Device.idle();
        assertEquals(193, downloads.queryByPackageName(game.getPackageName()).getStatus());
        assertTrue(StubServer.get().getDownloads().isEmpty());

        downloads.resume(id);
        runUntil(game.getPackageName(), 200);
        // restart sets progress back to 0 at once, as the next assertion shows, and the following
        // run downloads the whole file again.
        downloads.restart(id);
        assertEquals(0, downloads.queryByPackageName(game.getPackageName()).getCurrentBytes());
        assertEquals(game.getSize(), runUntil(game.getPackageName(), 200).getCurrentBytes());
        // Two requests in all: the resumed run and the restarted one; the paused run sent none.
        assertEquals(2, StubServer.get().getDownloads().size());
    }

    @Test
    public void aPausedTransferResumesWhereItStoppedAndItsNotificationStops() throws Exception {
        GameInfo game = game("101");
        long id = startSlowTransfer(game);
        downloads.pause(id);
        // The transfer runs on a thread named "download-" plus the id. Waiting for it to end means
        // no more bytes are written before the sizes are compared.
        Device.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("download-" + id)));
        DownloadInfo paused = downloads.queryByPackageName(game.getPackageName());
        assertTrue(paused.getCurrentBytes() < game.getSize());
        // Stored progress matches the bytes on disk, which a ranged resume depends on.
        assertEquals(paused.getCurrentBytes(), new File(paused.getLocalPath()).length());
        Notification shown = shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification((int) id);
        // Either no notification is left, or one that is not ongoing and so can be swiped away.
        assertTrue(shown == null || (shown.flags & Notification.FLAG_ONGOING_EVENT) == 0);

        downloads.resume(id);
        DownloadInfo done = runUntil(game.getPackageName(), 200);
        assertEquals(game.getSize(), new File(done.getLocalPath()).length());
        // The second recorded request is the resume and asks for the rest from the saved offset;
        // e.g. a pause at 90000 of 180000 bytes gives "bytes=90000-".
        assertEquals("bytes=" + paused.getCurrentBytes() + "-", StubServer.get().getDownloads().get(1).range());
    }

    @Test
    public void aTransferCutOffPartWayFailsWithANotificationThatCanBeDismissed() throws Exception {
        GameInfo game = game("101");
        long id = startSlowTransfer(game);
        // Stopping the server mid-transfer must move the row to 195.
        StubServer.stop();
        Device.await(() -> downloads.queryByPackageName(game.getPackageName()).getStatus() == 195);
        Notification shown = shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification((int) id);
        // The notification id is the download id cast to int; without the ongoing flag the user
        // can dismiss it.
        assertEquals(0, shown.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void aGameWhoseApkIsGoneShowsTheBreakAndItsStatusKeepsOneRowObserver() {
        GameInfo game = game("106");
        // Changes only this GameInfo, so the run for this row ends at raw status 404.
        game.setPackageUrl(game.getPackageUrl() + ".gone"); // the server has no such file
        StateController controller = new StateController();
        controller.bind(game, new TextView(Device.app()), new ProgressBar(Device.app()), Device.app());
        downloads.startDownload(Device.app(), game);
        // A change to a different row; the controller must still have exactly one observer on its
        // own row's address, and none after unbind.
        downloads.startDownload(Device.app(), game("107")); // another download-manager change
        Uri row = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, downloads.getIdByPackageName(game.getPackageName()));
        assertEquals(1, shadowOf(Device.app().getContentResolver()).getContentObservers(row).size());
        controller.unbind();
        assertTrue(shadowOf(Device.app().getContentResolver()).getContentObservers(row).isEmpty());

        runUntil(game.getPackageName(), 404);
        TextView status = new TextView(Device.app());
        // A fresh controller bound after the failure reads the stored status, and its text begins
        // with the interrupted label.
        new StateController().bind(game, status, new ProgressBar(Device.app()), Device.app());
        assertTrue(status.getText().toString().startsWith("下载中断"));
    }

    @Test
    public void deletedDownloadLosesRowAndFile() {
        GameInfo game = game("108");
        downloads.startDownload(Device.app(), game);
        DownloadInfo info = runUntil(game.getPackageName(), 200);
        downloads.remove(info.getId());
        // The second start lets the service act on the removal; both the row and the file are then
        // gone.
        service.startCommand(0, 2);
        Device.await(() -> downloads.queryByPackageName(game.getPackageName()) == null);
        assertFalse(new File(info.getLocalPath()).exists());
    }

    @Test
    public void cellularAsksFirstAndNoNetworkOrSpaceSaysSo() {
        GameInfo game = game("103");
        // On cellular the helper asks first: no row exists until the dialog's positive button is
        // pressed, and then the row is at 190.
        Device.network(ConnectivityManager.TYPE_MOBILE);
        downloads.startDownload(Device.app(), game);
        assertNull(downloads.queryByPackageName(game.getPackageName()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(190, downloads.queryByPackageName(game.getPackageName()).getStatus());

        GameInfo other = game("104");
        // null clears the active network, so the helper answers with a toast.
        Device.network(null);
        downloads.startDownload(Device.app(), other);
        assertEquals("没有网络连接，请联网后再下载", ShadowToast.getTextOfLatestToast());

        Device.network(ConnectivityManager.TYPE_WIFI);
        // Zero free blocks: the helper writes no row and shows a dialog about missing space.
        Device.storage(0);
        downloads.startDownload(Device.app(), other);
        assertNull(downloads.queryByPackageName(other.getPackageName()));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("空间不足"));
    }

    @Test
    public void cursorMapsRawStatusToPublicStatusAndReason() {
        GameInfo game = game("105");
        downloads.startDownload(Device.app(), game);
        long id = downloads.getIdByPackageName(game.getPackageName());
        // Each triple holds the raw status written, the expected public status and the expected
        // reason; e.g. 195 reads back as status 4 with reason 2, and 404 as 16 with reason 404.
        int[][] cases = {{190, 1, 0}, {192, 2, 0}, {193, 4, 4}, {195, 4, 2}, {200, 8, 0}, {404, 16, 404}, {489, 16, 1008}};
        for (int[] c : cases) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("status", c[0]);
            // The raw value is written straight through the content resolver, bypassing the
            // helper; only the read below goes through the helper's cursor, which does the
            // mapping.
            Device.app().getContentResolver().update(android.content.ContentUris.withAppendedId(Downloads.CONTENT_URI, id), values, null, null);
            Cursor cursor = downloads.query(new DownloadRequest().byIds(id));
            cursor.moveToFirst();
            assertEquals(c[1], cursor.getInt(cursor.getColumnIndex("status")));
            assertEquals(c[2], cursor.getInt(cursor.getColumnIndex("reason")));
            cursor.close();
        }
    }
}
