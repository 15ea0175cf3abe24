package com.message.messe.acticity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.message.messe.R;
import com.message.messe.base.BaseActivity;

public class FirstMessengerWebView extends BaseActivity {
    private String url;
    private FrameLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_main);
        WebView webView = (WebView) findViewById(R.id.wb);
        backButton = (FrameLayout) findViewById(R.id.fanhui);
        // The page address arrives in the "name" extra, which SocialFragment sets.
        url = getIntent().getStringExtra("name");

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true cancels the WebView's own navigation; the tapped link is loaded here
            // instead, so it opens in this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follow the tapped link in this view
                view.loadUrl(url);
                return true;

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen instead of stepping back through page history.
                finish();
            }
        });
    }
}
