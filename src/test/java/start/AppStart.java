/*
 * The single test method runs the whole session. It starts StubServer, fills in default location
 * properties, optionally signs a user in and launches the first activity. It then polls in 250 ms
 * rounds; each round answers the screen, starts queued services and moves to the next queued
 * activity, and the last activity is reported at the end. The clicked set is shared by every
 * round, so each view id is tapped and each permission request code granted at most once per run.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (see README): starts the server stand-in, then the app as Android would under
 * Robolectric, with the device in Beijing unless -Dfyt.location.* say otherwise: the Application from
 * the manifest, then the launcher activity (or the activity named
 * by -Dstart.activity, with -Dstart.extras="key=value;key=value"), following the activities and
 * services it starts for -Dstart.seconds (default 15) seconds. It answers as a user who agrees: it taps
 * the views named by -Dstart.click (ids, default the privacy panel's tv_go_on; on the screen or in the
 * dialog it shows, e.g. btnConfirm of a signed-in user's agreement) once each when they show,
 * and grants the permissions a screen asks for. It prints the texts the last screen shows and saves it
 * as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        // Where the location stand-in puts the device, unless -Dfyt.location.* says otherwise.
        String[][] place = {{"lat", "39.91"}, {"lng", "116.41"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "东城区"}};
        // Only fyt.location.lat is checked: once it is given, none of these defaults are set, so
        // the other four properties must be given too.
        if (System.getProperty("fyt.location.lat") == null) {
            for (String[] p : place) {
                System.setProperty("fyt.location." + p[0], p[1]);
            }
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            // -Dstart.user=<phone>: that phone signs up on the server stand-in and starts signed in.
            if (!System.getProperty("start.user", "").isEmpty()) {
                // a device has an ANDROID_ID, which the signed-in requests send; Robolectric has none
                android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "start0001");
                cn.ixrelia.fytpersonal.SignedIn.as(app, server, System.getProperty("start.user"));
            }
            String name = System.getProperty("start.activity", "");
            Intent intent;
            if (name.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, name);
                // Pairs are split on ';' and at the first '='. "int:count=3" puts Integer 3 under
                // count, while "title=Hi" puts a String. Pairs with no '=' or a leading one are
                // skipped, including the empty string from an unset property, and a non-numeric
                // int value throws NumberFormatException.
                for (String pair : System.getProperty("start.extras", "").split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.startsWith("int:")) {
                        intent.putExtra(pair.substring(4, eq), Integer.parseInt(pair.substring(eq + 1)));
                    } else if (eq > 0) {
                        intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            Activity activity = launch(intent);
            long seconds = Long.getLong("start.seconds", 15);
            // Each round sleeps 250 ms of real time so background work such as server calls can
            // finish, then advances the main looper's clock by the same amount. The default of 15
            // seconds gives 60 rounds.
            for (int i = 0; i < seconds * 4; i++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                answer(activity);
                Intent next;
                // All queued services are started each round, but at most one queued activity, so
                // later ones wait for the following rounds.
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    startService(next);
                }
                next = shadowOf(app).getNextStartedActivity();
                // Intents without a component are dropped; the previous activity is not finished
                // here, only no longer answered or reported.
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                }
            }
            report(activity);
        } finally {
            server.stop();
        }
    }

    /**
     * Holds resource ids already tapped and negated request codes already granted.
     */
    private final java.util.Set<Integer> clicked = new java.util.HashSet<>();

    private void answer(Activity activity) {
        for (String id : System.getProperty("start.click", "tv_go_on").split(",")) {
            // getIdentifier gives 0 for an unknown name, which leaves view null and skips the id.
            int res = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
            View view = res == 0 ? null : activity.findViewById(res);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The id is looked up first on the activity, then in the latest dialog, and last in
            // the latest popup window, each only while it is showing.
            if (view == null && res != 0 && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(res);
            }
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (view == null && res != 0 && popup != null && popup.isShowing()) {
                view = popup.getContentView().findViewById(res);
            }
            // isShown needs the view and all its ancestors visible. add returns false for an id
            // already tapped, so a panel that shows again is not tapped twice.
            if (view != null && view.isShown() && clicked.add(res)) {
                System.out.println("tap: " + id);
                view.performClick();
            }
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && clicked.add(-request.requestCode)) {
            System.out.println("grant: " + String.join(",", request.requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported granted.
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("start: " + intent.getComponent().getClassName() + " " + intent.getExtras());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and are laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // startCommand passes flags 0 and start id 1; any exception is printed and swallowed,
            // so one failing service does not end the run.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("service: " + cls.getName());
        } catch (Exception e) {
            System.out.println("service " + intent + " failed: " + e);
        }
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder out = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        for (String t : texts) {
            out.append("  ").append(t).append('\n');
        }
        System.out.print(out);
        // The same text is written to target/start/screen.txt in UTF-8.
        try (FileOutputStream f = new FileOutputStream(new File(dir, "screen.txt"))) {
            f.write(out.toString().getBytes("UTF-8"));
        }
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("saved target/start/screen.png");
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE drops its whole subtree. Texts are gathered depth first
        // in child order, and empty ones are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
