/*
 * Tests work that runs against the stub server with no screen open. Each test seeds state through
 * LocalGameDao, Device.install, PushDispatcher or AnalysisReporter, starts the job, then polls
 * with Device.await until the database or the preferences show the result. Several tests start the
 * server only partway through, so the same job is seen both while the server is unreachable and
 * after it answers. The @After method stops the server whether or not the test started it.
 */
package com.cynovia.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.cynovia.Device;
import com.cynovia.analysis.AnalysisReporter;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.provider.AnalysisGameRepository;
import com.cynovia.provider.DetectPackageRepository;
import com.cynovia.provider.LocalGameDao;
import com.cynovia.push.PushDispatcher;
import com.cynovia.push.cache.TipWordsManager;
import com.cynovia.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work that runs with no screen against the server: guides, detection, tips, client id, reports. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own DAO.
     */
    private final LocalGameDao games = new LocalGameDao();

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void installed(String gameId, String packageName) {
        LocalGamePackageInfo game = new LocalGamePackageInfo();
        game.setTag(gameId);
        game.setPackageName(packageName);
        game.setName(packageName);
        game.setVersionCode(1);
        games.insertLocalGame(game, false);
    }

    /**
     * Returns has_guide from the last matching row, or -1 when no row matches, so a missing game
     * differs from a game without a guide (0).
     */
    private int hasGuide(String packageName) {
        Cursor cursor = games.queryByLastLaunch();
        int flag = -1;
        while (cursor.moveToNext()) {
            if (packageName.equals(cursor.getString(cursor.getColumnIndex("package_name")))) {
                flag = cursor.getInt(cursor.getColumnIndex("has_guide"));
            }
        }
        cursor.close();
        return flag;
    }

    @Test
    public void guideFlagsFollowTheServer() {
        StubServer.start();
        installed("101", "com.example.game.skydragon");
        installed("102", "com.example.game.tinyfarm");
        // Started after both rows exist so the sync sees both games.
        new BackgroundSyncRunner().start();
        Device.await(() -> hasGuide("com.example.game.skydragon") == 1);
        // Read after skydragon's flag arrived; 0 rather than -1 means the row is there but got no
        // guide.
        assertEquals(0, hasGuide("com.example.game.tinyfarm"));
    }

    @Test
    public void detectionAddsTheServersGamesOnly() {
        StubServer.start();
        Device.install("com.example.game.starfleet", "Star Fleet Online", 1);
        Device.install("com.example.notes", "Notes", 1);
        // The PACKAGE_ADDED broadcast from Device.install drives detection, and the game id comes
        // from the server's answer.
        Device.await(() -> games.hasLocalGame("com.example.game.starfleet"));
        assertEquals("105", games.getGameIdByPackage("com.example.game.starfleet"));
        // Waits until the detect queue reports nothing pending (null) before checking that notes
        // was not added, so the negative check is not made too early.
        Device.await(() -> new DetectPackageRepository().getAll() == null);
        assertFalse(games.hasLocalGame("com.example.notes"));
    }

    @Test
    public void tipWordsComeFromTheServerAndFallBackToTheApps() {
        TipWordsManager tips = TipWordsManager.getInstance();
        // With no server, the tip falls back to the app's own text.
        assertEquals("正在加载…", tips.randomTip("loading"));
        StubServer.start();
        tips.startRefresh();
        // Both keys come from one refresh, so once the loading tip has switched, the other is
        // checked without waiting.
        Device.await(() -> tips.randomTip("loading").equals("Fetching the newest games..."));
        assertEquals("Release to refresh", tips.randomTip("down_refresh"));
    }

    @Test
    public void clientIdIsUploadedOnceTheServerAnswers() throws Exception {
        new PushDispatcher().dispatch("cid-1");
        // The id is saved locally even when the upload fails. The 300 ms sleep gives that failed
        // attempt time to end before the test asserts it was not marked sent.
        Device.await(() -> "cid-1".equals(SettingsPrefs.getClientId()));
        Thread.sleep(300);
        assertFalse(SettingsPrefs.isSuccessSendCid());
        StubServer.start();
        // Dispatching the same id again is what retries the upload, now that the server answers.
        new PushDispatcher().dispatch("cid-1");
        Device.await(SettingsPrefs::isSuccessSendCid);
        assertTrue(StubServer.get().getClientIds().contains("cid-1"));
    }

    @Test
    public void reportsWaitWhileTheServerIsDownAndGoOnResume() {
        // With no server running, the launch report stays queued in AnalysisGameRepository, which
        // the await confirms.
        AnalysisReporter.getInstance().reportLaunchApp();
        AnalysisGameRepository queue = new AnalysisGameRepository();
        Device.await(() -> queue.getAll() != null);
        StubServer.start();
        // Called after the server is up; the test then waits for the queue to empty and finds a
        // body containing "launch".
        AnalysisReporter.getInstance().resumeUpload();
        Device.await(() -> queue.getAll() == null);
        assertTrue(StubServer.get().getAnalysisBodies().stream().anyMatch(body -> body.contains("launch")));
    }
}
