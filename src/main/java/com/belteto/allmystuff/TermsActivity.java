/*
 * Shows the terms in a WebView loaded from a fixed web address, keeps any followed links inside
 * that view, and leaves a close button as the way out.
 */
package com.belteto.allmystuff;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.CloseActivityClickListener;

/**
 * This class deals with and shows the terms and conditions to the user.
 */
public class TermsActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Toolbar toolbar = findViewById(R.id.activity_terms_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // With up navigation off, the close button is the on-screen exit.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.bar_title_term_cond);
        }

        webView = findViewById(R.id.activity_terms_text);
        WebSettings webSettings = webView.getSettings();
        // With wide viewport and overview mode off, the page is laid out at the WebView's own
        // width rather than in a wide viewport zoomed out to fit. Built-in zoom controls are
        // disabled too.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webView.loadUrl("https://www.terms-host.example/allmystuff/terms");
        // Loading the link in the same view and returning true keeps navigation inside this
        // WebView instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        Button button = findViewById(R.id.activity_terms_close);
        // CloseActivityClickListener is given this activity.
        button.setOnClickListener(new CloseActivityClickListener(this));
    }
}
