/*
 * Shows a frameless dialog that asks for a picture verification code. The user types the code
 * shown in an image and taps confirm. Confirm rejects blank input, may hide the keyboard and show
 * a progress message, then calls submitCode. Building the dialog and tapping the image both call
 * refreshPicCode.
 */
package com.lib.user;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlezo.util.Util;
import com.lib.R;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;

public class PicCodeDialog extends Dialog {

    private EditText codeInput;
    private ProgressView progressView;
    private Context context;
    private ImageView picCodeImage;
    private TextView confirmButton;
    /**
     * Holds the last text read from the input on confirm. It starts empty and is overwritten on
     * every confirm tap, even when the blank check then rejects it.
     */
    private String picCode = "";

    public PicCodeDialog(Context context, String phone) {
        super(context, R.style.dialog_noframe);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_pic_code);
        codeInput = (EditText) this.findViewById(R.id.et_code_pic);
        confirmButton = (TextView) this.findViewById(R.id.tv_confirm);
        picCodeImage = (ImageView) this.findViewById(R.id.iv_code_pic);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picCode = codeInput.getText().toString();
                // Blank input stops here with a toast, so submitCode never runs without a value.
                if (Util.isBlankOrZero(picCode)) {
                    ToastUtils.showToastText("图形验证码不能为空");
                    return;
                }
                // Keyboard hiding and the progress message happen only when a progress view is
                // present; submitCode is called either way.
                if (progressView != null) {
                    hideKeyboard(codeInput.getWindowToken());
                    progressView.show("正在验证");
                }
                submitCode();
            }
        });
        picCodeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshPicCode();
            }
        });
        refreshPicCode();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder tokenId) {
        // getWindowToken returns null for a view not attached to a window, and that case skips the
        // call. Any failure from the input method service is printed and ignored.
        if (tokenId != null) {
            try {
                InputMethodManager im = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(tokenId, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void refreshPicCode() {

    }

    void submitCode() {

    }

    public void setCallback(PicCodeDialog.PicCodeCallback callback) {

    }

    public interface PicCodeCallback {
    }

}
