package com.aldelix.lib.choose.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldelix.lib.choose.R;

/**
 * Page explaining the agent medal and sign shown on agent cards; opened without extras from the
 * medal and sign taps.
 */
public class AgentWebActivity extends Activity {

    private static final String AGENT_PAGE_URL = "https://wechat.realty.example/agent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AGENT_PAGE_URL.replaceFirst("^https?://[^/]+/", System.getProperty("fyt.server", "$0")));
    }
}
