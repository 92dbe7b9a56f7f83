/*
 * Shows a screen with a toolbar whose WebView loads an HTML page bundled in the app's assets.
 */
package com.telvoto.recycler.module.pub;

import android.os.Bundle;
import android.webkit.WebView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;

/**
 * 使用政策
 */
public class UsagePolicyActivity extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_layout_usage_policy);
        initToolbar();

        webView = (WebView)findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/usagepolicy/private_legal_terms.html");
    }
}
