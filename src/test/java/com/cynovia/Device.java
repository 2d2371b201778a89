package com.cynovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.cynovia.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

/** What a device gives the app under Robolectric: a network, free storage, installed packages. */
public final class Device {

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The active network: Wi-Fi or cellular, or none. */
    public static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Free space on the data and external volumes, in 4 KB blocks. */
    public static void storage(int freeBlocks) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, freeBlocks, freeBlocks);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, freeBlocks, freeBlocks);
    }

    /** Installs a package with a launcher activity, as the system installer would, and broadcasts it. */
    public static void install(String packageName, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Robolectric keeps no data scheme of a manifest receiver's filter: deliver to AppReceiver by name.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
                .setClassName(app(), "com.cynovia.receiver.AppReceiver"));
        idle();
    }

    /** For each test: the stub server runs and the device is on Wi-Fi with free storage. */
    public static ExternalResource online() {
        return new ExternalResource() {
            @Override
            protected void before() {
                StubServer.start();
                network(ConnectivityManager.TYPE_WIFI);
                storage(100000);
            }

            @Override
            protected void after() {
                StubServer.stop();
            }
        };
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads), failing after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
