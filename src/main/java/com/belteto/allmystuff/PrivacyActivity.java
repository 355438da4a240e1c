/*
 * Shows a privacy policy page in a WebView under a toolbar titled with the privacy policy string,
 * with a close button handled by a shared listener. Links followed inside the page load in the
 * same WebView instead of being handed to another app.
 */
package com.belteto.allmystuff;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.CloseActivityClickListener;

/**
 * Muestra los términos de privacidad
 */
public class PrivacyActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        //Action bar
        final Toolbar toolbar = findViewById(R.id.activity_terms_toolbar);
        this.setSupportActionBar(toolbar);

        final ActionBar actionBar = this.getSupportActionBar();

        if(actionBar != null){
            // No Up arrow is shown, so leaving is left to the close button and system Back.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.bar_title_privacy_policy);
        }

        webView = findViewById(R.id.activity_terms_text);
        webView.getSettings().setBuiltInZoomControls(false);
        // Zoom controls are hidden, and the page is laid out in overview mode without a wide
        // viewport.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);

        webView.loadUrl("https://www.stuff-app.example/allmystuff/privacy");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        final Button close = findViewById(R.id.activity_terms_close);
        close.setOnClickListener(new CloseActivityClickListener(this));
    }
}
