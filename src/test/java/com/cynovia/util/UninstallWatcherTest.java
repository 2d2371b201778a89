/*
 * Runs the real native uninstall observer from the library in java.library.path, with StubServer
 * listening for its report. The test checks that the first start records the observer's process id
 * in SettingsPrefs and that a second start keeps the same pid. It then deletes the library file
 * and its folder, waits for a feedback id to reach the server, and decodes it from URL-safe Base64
 * to JSON that carries device_id. The finally block recreates the folder and the library and stops
 * the server.
 */
package com.cynovia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cynovia.Device;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native uninstall watcher: started once, it reports to the feedback URL when its folder goes. */
@RunWith(RobolectricTestRunner.class)
public class UninstallWatcherTest {

    @Test
    public void watcherStartsOnceAndReportsWhenItsFolderIsRemoved() throws Exception {
        StubServer.start();
        // The library bytes are read into memory first because the test deletes the file and its
        // folder, and the finally block writes them back.
        Path library = Paths.get(System.getProperty("java.library.path"), "libuninstallobserver.so");
        byte[] copy = Files.readAllBytes(library);
        try {
            UninstallObserver.start(Device.app());
            // The pid is stored from the observer's startup, not on this call's return, so the
            // test waits until a positive id appears.
            Device.await(() -> SettingsPrefs.getObserverProcessId() > 0);
            int pid = SettingsPrefs.getObserverProcessId();
            // The first line of /proc/<pid>/status is the process Name line, which must show the
            // observer's process name; this check works only on Linux.
            assertTrue(Files.readAllLines(Paths.get("/proc/" + pid + "/status")).get(0).contains("sanqiuninstall"));

            UninstallObserver.start(Device.app());
            // The one-second pause gives a second observer, had one been spawned, time to record
            // its pid before the comparison.
            Thread.sleep(1000);
            assertEquals(pid, SettingsPrefs.getObserverProcessId());

            Files.delete(library);
            // Removing the folder is what triggers the report; the file is deleted first because a
            // directory must be empty before Files.delete can remove it.
            Files.delete(library.getParent());
            Device.await(() -> !StubServer.get().getFeedbackIds().isEmpty());
            String json = new String(Base64.decode(StubServer.get().getFeedbackIds().get(0), Base64.URL_SAFE),
                    StandardCharsets.UTF_8);
            assertTrue(json.contains("\"device_id\""));
        } finally {
            Files.createDirectories(library.getParent());
            Files.write(library, copy);
            StubServer.stop();
        }
    }
}
