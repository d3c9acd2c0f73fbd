/*
 * Drives the published-houses list and the screens it starts for a result (editor, verification)
 * against a local stub server. The tests check that rows follow the server's state after an edit,
 * a verification or a take-down, and that a lost connection is reported without losing state.
 * setUp starts the server, signs a phone in, sets the city code and publishes one house at price
 * 300, so each test begins with one row. Child screens are not launched for the test: it reads the
 * intent the list started, builds that activity itself, then hands the result back with
 * receiveResult. Several tests point the fyt.server system property at a closed port to drop the
 * connection.
 */
package cn.ixrelia.fytpersonal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.location.LocationHelper;
import com.valrolio.view.PhotosGridGroupView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** My published houses: the list shows what the user published, an edit shows in it, take-down removes it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReleasedHouseTest {
    private StubServer server;
    /**
     * Code the server returned for the house published in setUp; the verification test asks the
     * stub server for this house's verification code by it.
     */
    private String dealCode;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // The token from this sign-in goes into the release request below, which ties the
        // published house to this user.
        String token = SignedIn.as(RuntimeEnvironment.getApplication(), server, "13800001111").getUserToken();
        // Initialises LocationHelper with the application before the city code is written to its
        // static locationInfo.
        LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.locationInfo.setCityCode("bj");
        // Publishes one for-sale, two-bedroom, 88 m² house on estate BJ1001 at price 300, and
        // reads dealCode from the response's data object.
        dealCode = SignedIn.call(server, "POST", "deal/release", "userToken=" + token
                + "&haCode=BJ1001&saleOrLease=forsale&bldgArea=88&br=2&floor=5&totalFloor=18&price=300")
                .getAsJsonObject("data").get("dealCode").getAsString();
    }

    @After
    public void tearDown() throws Exception {
        // requests still running (the editor's photo list) end before the server does
        SignedIn.idle(500);
        server.stop();
    }

    private RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /**
     * Reads only the first child's price text; callers use it once the list holds exactly one row.
     */
    private String price(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tx_released_price)).getText().toString();
    }

    @Test
    public void editedHouseShowsEditedInList() throws Exception {
        // Tapping the row starts the editor for a result; the test builds the editor from that
        // intent, changes the price field from 300 to 320 and saves with the add button.
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        assertEquals("300", price(rv));
        Tap.save(activity, "released_list");

        Tap.tap(rv.getChildAt(0));
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<EditReleasedHouseActivity> ec = Robolectric.buildActivity(EditReleasedHouseActivity.class, edit).setup();
        EditReleasedHouseActivity editor = ec.get();
        ((EditText) editor.findViewById(R.id.edt_rent)).setText("320");
        ((EditText) editor.findViewById(R.id.edt_headline)).setText("南北通透两居");
        ((EditText) editor.findViewById(R.id.edt_des)).setText("近地铁，满五唯一");
        Tap.save(editor, "released_edit");
        Tap.tap(editor.findViewById(R.id.fl_add_button));
        // The save is asynchronous, so the test waits for the editor to finish before reading its
        // result code.
        assertTrue(SignedIn.until(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Results are not delivered between separately built activities, so RESULT_OK is handed to
        // the list by hand; the list is then expected to reload, and its single row to read 320.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1 && "320".equals(price(rv))));
    }

    @Test
    public void editWithANewPhotoUploadsItAndEnds() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        Tap.tap(rv.getChildAt(0));
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditReleasedHouseActivity editor = Robolectric.buildActivity(EditReleasedHouseActivity.class, edit).setup().get();
        // Camera permission is granted before the grid is touched, so choosing the camera goes
        // straight to the capture activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotosGridGroupView grid = editor.findViewById(R.id.photos_grid);
        // The last grid entry is the add tile; clicking it opens a source dialog, and its first
        // item is the camera.
        grid.performItemClick(null, grid.photoPaths.size() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        // The capture intent names its output file in EXTRA_OUTPUT; a 40x30 JPEG is written there,
        // as a camera app would.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo is in the output file, not in the result data, so an empty intent is returned
        // with RESULT_OK.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The taken photo is added next to the add tile, so the grid must reach two entries before
        // the form is filled and saved.
        assertTrue(SignedIn.until(() -> grid.photoPaths.size() == 2));
        ((EditText) editor.findViewById(R.id.edt_headline)).setText("南北通透两居");
        ((EditText) editor.findViewById(R.id.edt_des)).setText("近地铁，满五唯一");
        Tap.tap(editor, R.id.fl_add_button);
        assertTrue(SignedIn.until(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // reopened, the edit screen shows the photo from the server
        PhotosGridGroupView again = Robolectric.buildActivity(EditReleasedHouseActivity.class, edit).setup().get().findViewById(R.id.photos_grid);
        // On reopening, the first path must be an http URL from the server, not the local file,
        // which shows the photo was uploaded.
        assertTrue(SignedIn.until(() -> again.photoPaths.size() == 2 && again.photoPaths.get(0).startsWith("http")));
    }

    @Test
    public void verificationFromListEndsWithOk() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        // The row's check button starts the verification screen for a result.
        Tap.tap(rv.getChildAt(0).findViewById(R.id.tx_item_check));
        Intent verify = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The form gets the server's real code for this house plus fixed trust-code and agent
        // fields.
        HouseVerifyActivity verifier = Robolectric.buildActivity(HouseVerifyActivity.class, verify).setup().get();
        ((EditText) verifier.findViewById(R.id.edit_verify_code)).setText(server.verificationCode(dealCode));
        ((EditText) verifier.findViewById(R.id.edit_trust_code)).setText("WT-2024-0088");
        ((EditText) verifier.findViewById(R.id.edit_agent_name)).setText("王明");
        ((EditText) verifier.findViewById(R.id.edit_agent_id)).setText("110105198001010011");
        Tap.save(verifier, "house_verify");
        Tap.tap(verifier.findViewById(R.id.btn_apply));
        // The outcome is shown in a dialog; its message must be the success text, and confirming
        // it must finish the verifier with RESULT_OK.
        assertTrue(SignedIn.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("信息核验成功", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        Tap.tap(dialog.findViewById(R.id.btn_confirm));
        assertTrue(verifier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verifier).getResultCode());
        // the house no longer asks for verification
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, null);
        // The check is "not VISIBLE", so both GONE and INVISIBLE pass.
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1
                && rv.getChildAt(0).findViewById(R.id.tx_item_check).getVisibility() != android.view.View.VISIBLE));
    }

    @Test
    public void takeDownRemovesHouse() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        // The row's checkbox selects it; the take-down button then opens a dialog in which the
        // pause option is picked and confirmed.
        Tap.tap(rv.getChildAt(0).findViewById(R.id.ckb));
        Tap.tap(activity.findViewById(R.id.soldout));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.tap(dialog.findViewById(R.id.rbPause));
        Tap.tap(dialog.findViewById(R.id.btn_confirm));
        // The row must go from the list, and a direct GET on the release list must show zero items
        // for this user on the server as well.
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 0));
        assertEquals(0, SignedIn.call(server, "GET", "deal/release", "userToken=" + 
                com.seltarel.UserSession.getInstance().getUserToken2()).getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void leavingRightAfterTakeDownDoesNotCrash() throws Exception {
        ActivityController<ReleasedHouseActivity> c = Robolectric.buildActivity(ReleasedHouseActivity.class).setup();
        RecyclerView rv = list(c.get());
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        Tap.tap(rv.getChildAt(0).findViewById(R.id.ckb));
        Tap.tap(c.get().findViewById(R.id.soldout));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.tap(dialog.findViewById(R.id.rbPause));
        Tap.tap(dialog.findViewById(R.id.btn_confirm));
        // the take-down answer arrives (no looper time passes), then the user leaves the screen
        assertTrue(SignedIn.until(() -> server.lastRequest("/public/csfc/deal/obtained-release") != null));
        // Runs the main looper's due tasks ten times over about 500 ms of real time without moving
        // the looper clock, so the response's queued callbacks run while delayed work stays
        // pending.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The activity is destroyed while delayed work may remain, then the clock moves 2 s so
        // that work runs against the destroyed screen; the test passes if nothing throws.
        c.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void rowShowsDistrictAndStreet() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        // The expected location is the stub data's district name followed directly by its street,
        // with no separator, for the estate published in setUp.
        stubserver.StubData.Estate e = new stubserver.StubData().estate("BJ1001");
        assertEquals(e.distName + e.street, ((TextView) rv.getChildAt(0).findViewById(R.id.tx_released_location)).getText().toString());
    }

    @Test
    public void wrongVerificationCodeIsRefused() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        Tap.tap(rv.getChildAt(0).findViewById(R.id.tx_item_check));
        HouseVerifyActivity verifier = Robolectric.buildActivity(HouseVerifyActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) verifier.findViewById(R.id.edit_verify_code)).setText("1234567890");
        ((EditText) verifier.findViewById(R.id.edit_trust_code)).setText("WT-2024-0088");
        ((EditText) verifier.findViewById(R.id.edit_agent_name)).setText("王明");
        ((EditText) verifier.findViewById(R.id.edit_agent_id)).setText("110105198001010011");
        // The code entered does not match the house's code, so the dialog must carry the refusal
        // message, and confirming it must leave the verifier open.
        Tap.tap(verifier.findViewById(R.id.btn_apply));
        assertTrue(SignedIn.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("房源核验码错误，请核对后重新填写", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        Tap.tap(dialog.findViewById(R.id.btn_confirm));
        assertTrue(!verifier.isFinishing());
    }

    @Test
    public void lostConnectionIsReported() throws Exception {
        System.setProperty("fyt.server", "http://127.0.0.1:1/"); // the connection is lost
        // The list's first load cannot connect, and the failure must surface as a toast.
        Robolectric.buildActivity(ReleasedHouseActivity.class).setup();
        assertTrue(SignedIn.until(() -> "网络不稳定，请稍后再试！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** Drags the list up by most of its height, slowly, as a finger does (no fling). */
    private static void dragUp(RecyclerView rv) {
        // Eleven events over 1100 ms: down 10 px above the bottom, ten moves each y/12 higher, and
        // up at the last point. For a 1000 px tall list, y is 990 and the finger travels 825 px at
        // about 82 px per 100 ms, slow enough to avoid a fling.
        long t = android.os.SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f, y = rv.getHeight() - 10;
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, x, y - i * y / 12, 0));
        }
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, x, y - 10 * y / 12, 0));
        // Runs queued main-thread work so the scroll, and any load-more it triggers, starts before
        // returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void failedLoadMoreDoesNotSkipAPage() throws Exception {
        String token = com.seltarel.UserSession.getInstance().getUserToken2();
        for (int i = 0; i < 10; i++) { // 11 houses: a page of 10 and a second page of 1
            SignedIn.call(server, "POST", "deal/release", "userToken=" + token
                    + "&haCode=BJ1001&saleOrLease=forsale&bldgArea=88&br=2&floor=5&totalFloor=18&price=" + (301 + i));
        }
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        // The first page of 10 must be in the adapter and the refresh indicator stopped before the
        // connection is dropped.
        assertTrue(SignedIn.until(() -> rv.getAdapter().getItemCount() == 10 && !swipe.isRefreshing()));
        System.setProperty("fyt.server", "http://127.0.0.1:1/"); // the connection is lost
        // At most ten drags, stopping as soon as a load-more turns the refresh indicator on.
        for (int i = 0; i < 10 && !swipe.isRefreshing(); i++) {
            dragUp(rv); // to the end of the list, which loads more
        }
        // The failed load-more must show the network toast and clear the indicator before the
        // connection is restored.
        assertTrue(SignedIn.until(() -> "网络不稳定，请稍后再试！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && !swipe.isRefreshing()));
        System.setProperty("fyt.server", server.baseUrl()); // the connection is back
        dragUp(rv); // loads more again
        // The wait's result is not asserted; the next line checks the exact count, so a wrong page
        // shows as a number mismatch.
        SignedIn.until(() -> rv.getAdapter().getItemCount() == 11);
        // With 11 houses and pages of 10, page two holds one row, giving 11; had the failed
        // request moved the page number on, the retry would ask for page three, which is empty,
        // and the count would stay 10.
        assertEquals(11, rv.getAdapter().getItemCount()); // the second page, not the third
    }

    @Test
    public void failedSaveKeepsPhotoGrid() throws Exception {
        ReleasedHouseActivity activity = Robolectric.buildActivity(ReleasedHouseActivity.class).setup().get();
        RecyclerView rv = list(activity);
        assertTrue(SignedIn.until(() -> rv.getChildCount() == 1));
        Tap.tap(rv.getChildAt(0));
        EditReleasedHouseActivity editor = Robolectric.buildActivity(EditReleasedHouseActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        PhotosGridGroupView grid = editor.findViewById(R.id.photos_grid);
        // The paths are copied, so the check below compares against the grid as it was before the
        // save, not against the same live list.
        java.util.List<String> before = new java.util.ArrayList<>(grid.photoPaths);
        ((EditText) editor.findViewById(R.id.edt_headline)).setText("南北通透两居");
        ((EditText) editor.findViewById(R.id.edt_des)).setText("近地铁，满五唯一");
        System.setProperty("fyt.server", "http://127.0.0.1:1/"); // the connection is lost
        Tap.tap(editor, R.id.fl_add_button);
        // the save fails and the page stays open: the add tile is still last, so a second try
        // does not take a photo for it
        assertTrue(!editor.isFinishing());
        assertEquals(before, grid.photoPaths);
    }
}
