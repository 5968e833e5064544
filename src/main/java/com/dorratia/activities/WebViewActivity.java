/*
 * Shows a web page or file given by the "url" intent extra, with the optional "title" extra as the
 * toolbar text. A URL whose text after the last dot is "pdf" is loaded inside the Google Docs
 * viewer. Any other URL is loaded directly with zoom and wide-viewport settings. The WebViewClient
 * shows the progress bar from page start to page finish and stops the swipe-refresh spinner when
 * loading ends. Pulling to refresh calls reload.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorratia.R;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    Activity mContext;
    WebView web_view;
    ImageView back_btn_iv;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeContainer;
    /**
     * The target URL is appended as it is, with no encoding, after "url=".
     */
    final String googleDocView = "http://docs.google.com/gview?embedded=true&url=";

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onViewReady(Bundle saveInstanceState, Intent intent) {
        super.onViewReady(saveInstanceState, intent);

        web_view = findViewById(R.id.web_view);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        progressBar = findViewById(R.id.progressBar);
        swipeContainer = findViewById(R.id.swipeContainer);

        swipeContainer.setOnRefreshListener(this);
        back_btn_iv.setOnClickListener(this);
        // Without extras, nothing is loaded and the toolbar title is left unset.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");

            web_view.getSettings().setJavaScriptEnabled(true);
            String ext = url.substring(url.lastIndexOf(".") + 1);

            if(ext.equalsIgnoreCase("pdf")){
                web_view.loadUrl(googleDocView + url);
            }else {
                web_view.getSettings().setBuiltInZoomControls(true);
                web_view.getSettings().setLoadWithOverviewMode(true);
                web_view.getSettings().setUseWideViewPort(true);
                web_view.loadUrl(url);
            }

            web_view.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // onRefresh only calls reload, so this is the place that clears the refresh
                    // spinner once the page is done.
                    swipeContainer.setRefreshing(false);
                }
            });

            if (title != null) {
                titleToolbar.setText(title);
            } else {
                titleToolbar.setText("Attachment View ");
            }
        }

    }


    @Override
    public void onRefresh() {
        web_view.reload();
    }

    @Override
    public void onClick(View view) {
        // Only back_btn_iv registers this listener, so every click here means back.
        onBackPressed();
    }

    @Subscribe
    public void error(Throwable e) {

    }

    @Override
    protected void tooBarSetting() {


    }
}
