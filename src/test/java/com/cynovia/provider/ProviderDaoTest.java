/*
 * Writes through the app's DAOs and repositories for local games, messages, the detect list and
 * the analysis queue, and reads the rows back through the same classes or straight through the
 * ContentResolver. Item URIs built from row ids are used to check that the provider addresses
 * single rows by _id for query, update and delete. Several readers return null rather than an
 * empty list once their table is empty, and the tests assert that. Cursors are closed by the test
 * after reading.
 */
package com.cynovia.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cynovia.Device;
import com.cynovia.model.AnalysisGameInfo;
import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.GameUpdateInfo;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.model.PayLoadInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's provider (com.cynovia.game) read and written through its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class ProviderDaoTest {

    /**
     * Fails the test when the cursor is empty; otherwise it hands the same cursor back positioned
     * on its first row, and the caller still owns it and must close it.
     */
    private static Cursor firstRow(Cursor cursor) {
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    /** The queued report with this body; other tests' reporter thread may queue its own. */
    private static AnalysisGameInfo queued(AnalysisGameRepository queue, String body) {
        // Matches on the body instead of taking the first row because the queue can hold rows from
        // elsewhere; the null check covers getAll returning null for an empty queue, and null is
        // returned when no row matches.
        List<AnalysisGameInfo> all = queue.getAll();
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).getData().equals(body)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Test
    public void localGamesKeepTheirIdsVersionsLaunchesAndUpdates() {
        LocalGameDao dao = new LocalGameDao();
        LocalGamePackageInfo game = new LocalGamePackageInfo();
        // The game id goes in through the tag and comes back out through getGameId as "101", as
        // the assertion below shows.
        game.setTag("101");
        game.setPackageName("com.example.game.skydragon");
        game.setName("Sky Dragon Saga");
        game.setVersionName("1.0");
        game.setVersionCode(1);
        dao.insertLocalGame(game, false);

        assertTrue(dao.hasLocalGame("com.example.game.skydragon"));
        LocalGamePackageInfo stored = dao.getAllLocalGames().get(0);
        assertEquals("101", stored.getGameId());
        assertEquals(1, stored.getVersionCode());
        // Stored ids come back parsed as Integers.
        assertEquals(Arrays.asList(101), dao.getGameIds());

        GameUpdateInfo update = new GameUpdateInfo();
        update.setGameId(101);
        update.setVersionCode(3);
        update.setPackageUrl("http://www.appstore.example/files/apk/101.apk");
        // The update carries version code 3, above the stored 1, so the game then shows up among
        // the updatable labels by its name.
        dao.updateGameUpdateInfos(Collections.singletonList(update));
        assertEquals(Arrays.asList("Sky Dragon Saga"), dao.getUpdatablePackageLabels());

        // One launch and one added duration of 5000 show up as play_count 1 and duration_time 5000
        // on the row read below; markHasGuide sets has_guide to 1.
        dao.recordLaunch("com.example.game.skydragon");
        dao.addDuration("com.example.game.skydragon", 5000);
        dao.markHasGuide(Arrays.asList(101));
        Cursor row = firstRow(dao.queryByLastLaunch());
        assertEquals(1, row.getInt(row.getColumnIndex("play_count")));
        assertEquals(5000, row.getLong(row.getColumnIndex("duration_time")));
        assertEquals(1, row.getInt(row.getColumnIndex("has_guide")));
        row.close();

        dao.deleteLocalGame("com.example.game.skydragon");
        assertFalse(dao.hasLocalGame("com.example.game.skydragon"));
        // Once the last game is deleted, getAllLocalGames returns null rather than an empty list.
        assertNull(dao.getAllLocalGames());
    }

    @Test
    public void messagesCountUnreadUntilRead() {
        MessageDao dao = new MessageDao(Device.app());
        for (String title : new String[] {"first", "second"}) {
            PayLoadInfo message = new PayLoadInfo();
            message.setType(1);
            message.setTitle(title);
            message.setContent("text");
            dao.insertMessage(message);
        }
        // Both inserted messages start out unread.
        assertEquals(2, dao.countUnread());
        // queryAllMessages puts the newest message first, so "second", inserted last, is on the
        // first row.
        Cursor newest = firstRow(dao.queryAllMessages());
        assertEquals("second", newest.getString(newest.getColumnIndex("title")));
        long id = newest.getLong(newest.getColumnIndex("_id"));
        // An item URI built from the row's _id returns the same single row, which shows the
        // provider's per-row match on PAYLOAD_URI.
        Cursor byId = firstRow(Device.app().getContentResolver().query(
                ContentUris.withAppendedId(GameUriMatcher.PAYLOAD_URI, id), null, null, null, null));
        assertEquals("second", byId.getString(byId.getColumnIndex("title")));
        byId.close();
        // Marking this one row read leaves only "first" unread, so the count drops from 2 to 1;
        // the cursor is closed only after its _id has been read.
        dao.markRead(1, newest.getInt(newest.getColumnIndex("_id")));
        newest.close();
        assertEquals(1, dao.countUnread());
    }

    @Test
    public void detectListAndAnalysisQueueAddAndRemove() {
        DetectPackageRepository detect = new DetectPackageRepository();
        DetectPackageInfo pending = new DetectPackageInfo();
        pending.setPackageName("com.example.notes");
        // add hands back an item URI; adding the same package a second time does not create a
        // second row, so getAll below holds one entry.
        Uri item = detect.add(pending);
        detect.add(pending);
        assertEquals(1, detect.getAll().size());
        // the item URI insert hands back addresses the row by its row id
        ContentResolver resolver = Device.app().getContentResolver();
        ContentValues seen = new ContentValues();
        seen.put("exist", true);
        // The boolean exist value is stored as the integer 1, and exactly one row is updated
        // through the item URI.
        assertEquals(1, resolver.update(item, seen, null, null));
        Cursor row = firstRow(resolver.query(item, null, null, null, null));
        assertEquals(1, row.getInt(row.getColumnIndex("exist")));
        row.close();
        assertEquals(1, resolver.delete(item, null, null));
        // Deleting through the item URI empties the table, after which getAll returns null.
        assertNull(detect.getAll());
        detect.add(pending);
        // remove finds the row by package name rather than by URI.
        detect.remove("com.example.notes");
        assertNull(detect.getAll());

        AnalysisGameRepository queue = new AnalysisGameRepository();
        AnalysisGameInfo report = new AnalysisGameInfo();
        report.setData("{\"event\":\"launch\"}");
        report.setUrl("http://api.appstore.example/index.php?c=MobileAnaylsisV7");
        queue.add(report);
        AnalysisGameInfo queued = queued(queue, report.getData());
        assertEquals(report.getUrl(), queued.getUrl());
        // The analysis queue, by contrast, removes rows by the row id it assigned.
        queue.remove(queued.getRowId());
        assertNull(queued(queue, report.getData()));
    }
}
