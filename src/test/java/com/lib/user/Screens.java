package com.lib.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import stubserver.StubServer;

/** Steps the account tests share: wait for the server's answer, type into a field, register a phone. */
final class Screens {
    private Screens() {
    }

    /** Lets the main looper run until done holds (at most about 5 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Does 100 passes of 50 ms. Sleeping real time lets background requests answer, and
        // idleFor runs the looper work they post. Returns quietly on timeout, so callers assert
        // afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers phone/password through RegisterActivity with the SMS code the server sent. */
    static RegisterActivity register(StubServer server, String phone, String password) throws InterruptedException {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_email_phone, phone);
        type(a, R.id.et_password, password);
        Tap.tap(a.findViewById(R.id.tv_code));
        // Waits for both the code on the server and the countdown label at 60, which shows the
        // code request has been answered.
        waitFor(() -> server.lastSmsCode(phone) != null && "重新获取验证码(60)".contentEquals(
                ((android.widget.TextView) a.findViewById(R.id.tv_code)).getText()));
        type(a, R.id.et_code, server.lastSmsCode(phone));
        // The register button stays disabled until the agreement box is ticked.
        Tap.tap(a.findViewById(R.id.cb_xieyi));
        Tap.tap(a.findViewById(R.id.btn_register));
        waitFor(a::isFinishing);
        return a;
    }
}
