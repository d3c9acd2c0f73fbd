package cn.ixrelia.fytpersonal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.util.Map;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.fytpersonal.R;

/**
 * The picture captcha the server asks for (a 403 "botDetected" with a captchaState) before it
 * sends an SMS code: shows the picture of that captchaState, sends the typed code, and when the
 * server takes it closes and tells the screen, which then asks for the SMS code again. Tapping
 * the picture loads a new one.
 */
public class CaptchaDialog extends Dialog {

    private final String captchaState;
    private final EditText codeInput;
    private final ImageView picture;
    private CaptchaListener listener;

    public CaptchaDialog(Context context, String captchaState) {
        super(context, R.style.dialog_noframe);
        this.captchaState = captchaState;
        setContentView(R.layout.dialog_pic_code);
        codeInput = (EditText) findViewById(R.id.et_code_pic);
        picture = (ImageView) findViewById(R.id.iv_code_pic);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPicture();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(codeInput.getText().toString().trim());
            }
        });
        // The first picture loads as soon as the dialog is built, before it is shown.
        loadPicture();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    private void loadPicture() {
        Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
        params.put("captchaState", captchaState);
        // The time makes every URL different, so Glide's cache, keyed on the URL, never returns
        // the old picture.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        // Built through HttpRequest so the picture URL carries the same base params as the other
        // requests; only the URL is used, and Glide fetches it.
        String url = new HttpRequest(Network.getUrl(Network.RequestID.get_pic_code), params, 0).buildRequest().url().toString();
        Glide.with(getContext()).load(url).into(picture);
    }

    private void submit(String code) {
        // An empty code is refused here and sends no request.
        if (Util.isEmptyValue(code)) {
            ToastUtil.showText("图形验证码不能为空");
            return;
        }
        Map<String, Object> params = UrlParams.createParams(Util.getAppKey());
        params.put("captchaState", captchaState);
        params.put("captchaCode", code);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.post_pic_code), params, 1);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onResponse(int code, String response) {
                // Any 2xx counts as passed, not only 200.
                if (code >= 200 && code <= 299) {
                    // Dismissed before the listener runs, so the screen can ask for the SMS code
                    // again without the dialog on top.
                    dismiss();
                    // All four names are called; each screen overrides the one it uses.
                    if (listener != null) {
                        listener.onCaptchaPassed();
                        listener.onGetCodeClicked();
                        listener.onRequestPinCode();
                        listener.onCaptchaVerified();
                    }
                } else {
                    ErrorInfo error = JsonUtil.parseError(code, response);
                    ToastUtil.showText(error != null && Util.isNotEmptyValue(error.getDetail()) ? error.getDetail() : "图形验证码错误");
                    // A refused code clears the input and loads a new picture for the next try.
                    codeInput.setText("");
                    loadPicture();
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // A network failure keeps the typed code and the picture, so the same code can be
                // sent again.
                ToastUtil.showText(errMsg);
            }
        });
    }

    /**
     * Told once the captcha is passed, so the screen can ask for its SMS code again; the screens
     * name this step differently and each overrides its own name.
     */
    public interface CaptchaListener {

        default void onCaptchaPassed() {
        }

        default void onGetCodeClicked() {
        }

        default void onRequestPinCode() {
        }

        default void onCaptchaVerified() {
        }
    }
}
