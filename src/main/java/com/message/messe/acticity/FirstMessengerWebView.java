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
            // Returning true cancels the WebView's own navigation, so a tapped link is never
            // loaded itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always go back to the start page instead of following the link
                view.loadUrl(FirstMessengerWebView.this.url);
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
