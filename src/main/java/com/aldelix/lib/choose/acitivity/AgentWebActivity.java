package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.aldelix.lib.choose.R;
import com.lib.activity.BasicActivity;

/**
 * Page explaining the agent marks (the medal and the 认证用户 / 社区中介 signs); the agent cards
 * and the agent shop/space screens open it without extras.
 */
public class AgentWebActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The WebView is built in code and is the whole content view; no layout file is used.
        WebView webView = new WebView(this);
        setContentView(webView);
        super.onCreate(savedInstanceState);
        // The page is an HTML string resource. The null base URL makes it load as about:blank, so
        // relative links in it resolve against nothing.
        webView.loadDataWithBaseURL(null, getString(R.string.agent_web_desc), "text/html", "utf-8", null);
    }
}
