/*
 * Shows a protocol text chosen by the protocolType intent extra. onCreate asks ProtocolApiImpl to
 * load it with this activity as the callback, and the returned note is rendered as HTML into the
 * content view.
 */
package com.lib.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixlezo.api.ProtocolApi;
import com.ixlezo.api.ProtocolCallback;
import com.ixlezo.entity.Protocol;
import com.ixlezo.protocol.ProtocolApiImpl;
import com.ixlezo.util.Util;
import com.lib.R;
import com.lib.activity.BasicActivity;

public class XieYiActivity extends BasicActivity implements ProtocolCallback {

    /**
     * Created with the activity; loadProtocol is called on it once, from onCreate.
     */
    private ProtocolApi protocolPresenter = new ProtocolApiImpl();
    private TextView contentText;
    private TextView titleText;
    private String protocolType;

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            if (v.getId() == R.id.ll_back) {
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.acticity_xieyi);
            super.onCreate(savedInstanceState);
            protocolType = getIntent().getStringExtra("protocolType");
            contentText = (TextView) findViewById(R.id.tv_introduce);
            titleText = (TextView) findViewById(R.id.tv_title);
            // Only the type "privacy" changes the title; any other type keeps the layout's title.
            // A missing or blank type is still passed to loadProtocol as it is.
            if (Util.isNotBlankOrZero(protocolType) && protocolType.equals("privacy")) {
                titleText.setText("隐私政策");
            }
            protocolPresenter.loadProtocol(protocolType, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProtocolLoaded(Protocol result) {
        // This callback and onPrivacyLoaded render the same way. A null result or a blank note
        // leaves the content text unchanged.
        if (result != null && Util.isNotBlankOrZero(result.getProtocolNote())) {
            contentText.setText(Html.fromHtml(result.getProtocolNote()));
        }
    }

    @Override
    public void onPrivacyLoaded(Protocol result) {
        if (result != null && Util.isNotBlankOrZero(result.getProtocolNote())) {
            contentText.setText(Html.fromHtml(result.getProtocolNote()));
        }
    }

    @Override
    public void onError(String message) {}

    @Override
    public void onRequestEnded() {}
}
