/*
 * Shared start-up for UI tests. toHome sets location system properties, clears LocationHelper's
 * static state, and launches the launcher intent. It then keeps stepping the app with await: it
 * clicks the continue view and a dialog's confirm button when shown, grants requested permissions,
 * runs started services and launches started activities, until the current activity is a
 * MainActivity. launch and await are also used directly by tests to open recorded intents and wait
 * on conditions.
 */
package com.aldelix.lib.choose.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.activity.MainActivity;
import com.ixlezo.location.LocationHelper;

/** Starts the app as the launcher does (device in Beijing), agreeing (a signed-in user to the agreement too) and granting, up to the main screen. */
public final class HomeStart {

    private HomeStart() {
    }

    /** Lets the main looper and the network run until the condition holds (at most about 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // A timeout fails the calling test through AssertionError rather than returning.
        throw new AssertionError("timed out");
    }

    public static MainActivity toHome() throws Exception {
        String[][] place = {{"lat", "39.91"}, {"lng", "116.41"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "东城区"}};
        for (String[] p : place) {
            // Sets five properties of the form fyt.location.<key>, for example fyt.location.lat =
            // 39.91.
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        // a fresh process: no location or chosen city left from an earlier test
        LocationHelper.instance = null;
        LocationHelper.locationInfo = null;
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array so the lambda below can replace the current activity as screens
        // change.
        Activity[] current = {launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))};
        await(() -> {
            Activity a = current[0];
            // The ids are looked up by resource name at run time instead of through a generated R
            // field.
            View go = a.findViewById(a.getResources().getIdentifier("tv_go_on", "id", a.getPackageName()));
            if (go != null && go.isShown()) {
                go.performClick();
            }
            // a signed-in user accepts the agreement of this build first
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View ok = dialog == null || !dialog.isShowing() ? null
                    : dialog.findViewById(a.getResources().getIdentifier("btnConfirm", "id", a.getPackageName()));
            if (ok != null && ok.isShown()) {
                ok.performClick();
            }
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every requested permission is reported as granted.
                a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            Intent next;
            // Drains every recorded service start and runs each one through create and a start
            // command.
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
            }
            next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, because launch needs the class name.
            if (next != null && next.getComponent() != null) {
                current[0] = launch(next);
            }
            // Returning true ends await; until then every round repeats each step, so a screen
            // that appears late is still handled.
            return current[0] instanceof MainActivity;
        });
        // Clears any leftover activity starts so the caller's next getNextStartedActivity sees
        // only starts it caused itself.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash may have asked for the main screen more than once
        }
        return (MainActivity) current[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            // Start command flags 0 and start id 1.
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
