/*
 * Shows a card payment page in a WebView and tracks whether the page has reached the success page.
 * onViewReady reads the payment id and page URL from the launching intent, then loads the page
 * with the id as its query. The WebViewClient toggles the progress bar and shows the screenshot
 * button once a finished page's last path segment contains successPage. onClick and onBackPressed
 * each work out that file name again from the WebView's current URL, then pick a success or an
 * incomplete status dialog; both dialogs lead to the transaction list. Screenshots go through a
 * storage permission check, and onRequestPermissionsResult takes the screenshot once access is
 * granted.
 */
package com.dorratia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {

    ImageView back_btn_iv;
    WebView webview;
    LinearLayout button_ll;
    Button close_btn, crossBtn;
    LinearLayout take_screen_btn;
    PaymentActivity mContext;
    int paymentId = 0;
    ProgressBar progressBar;
    TextView titleToolbar;
    /**
     * Matched with contains() rather than equals(), so a trailing query such as "?id=42" after the
     * file name still counts as success.
     */
    String successPage = "st-payment-success.php";

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        // getInt returns 0 when the payment_id extra is absent, which matches the field's default.
        paymentId = getIntent().getExtras().getInt("payment_id");
        String pageUrl = getIntent().getStringExtra("page_url");
        final ProgressDialog dialog = ProgressDialog.show(PaymentActivity.this, "", "Please wait...");
        webview = findViewById(R.id.debit_credit_webview);
        button_ll = findViewById(R.id.button_ll);
        crossBtn = findViewById(R.id.crossBtn);
        take_screen_btn = findViewById(R.id.take_screen_btn);
        close_btn = findViewById(R.id.close_btn);
        progressBar = findViewById(R.id.progressBar);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        crossBtn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        take_screen_btn.setOnClickListener(this);

        titleToolbar.setText("Payment Details");

        webview.getSettings().setJavaScriptEnabled(true);
        // The id is appended as the query, so a page_url of ".../pay.php" with id 42 loads
        // ".../pay.php?id=42".
        webview.loadUrl(pageUrl + "?id=" + paymentId);
        // The callbacks below drive the progress bar and the screenshot button as pages load
        // inside this WebView.
        webview.setWebViewClient(new WebViewClient() {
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

                String fileName = "";
                if (url.contains("/")) {
                    // Keeps everything after the last "/", query included. For example,
                    // ".../st-payment-success.php?id=42" gives "st-payment-success.php?id=42",
                    // which still contains successPage.
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                }
                if (fileName.contains(successPage)) {
                    // Show the screenshot button once the success page is reached
                    take_screen_btn.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        //  Get file name from the current URL.
        String fileName = "";
        try {
            // This tests for a space, not "?", so a URL with a query and no space keeps its query
            // in fileName; success still matches through contains(). A URL with a space but no "?"
            // makes lastIndexOf("?") return -1 and the substring throws, which the empty catch
            // swallows and leaves fileName empty, as it does for a null URL before the first page.
            if (webview.getUrl().contains("/") && webview.getUrl().contains(" ")) {
                fileName = webview.getUrl().substring(webview.getUrl().lastIndexOf("/") + 1, webview.getUrl().lastIndexOf("?"));
            } else if (webview.getUrl().contains("/")) {
                fileName = webview.getUrl().substring(webview.getUrl().lastIndexOf("/") + 1);
            }
        } catch (StringIndexOutOfBoundsException | NullPointerException se) {
        }
        // The back arrow never steps back through web pages; it only shows one of two status
        // dialogs. Both dialogs open the transaction list whatever isClick is.
        switch (view.getId()) {
            case R.id.back_btn_iv:
                if (fileName.contains(successPage)) {
                    CustomDialog.statusDialog(31, "Your transaction has been successfully completed", mContext, new DialogClick() {
                        @Override
                        public void statusDialogButtonClick(boolean isClick) {
                            Navigate.goToTransactionListActivity(mContext);
                        }
                    });
                } else {
                    CustomDialog.statusDialog(30, "Your transaction status is incomplete until you pay via Debit/Credit Cards", mContext, new DialogClick() {
                        @Override
                        public void statusDialogButtonClick(boolean isClick) {
                            Navigate.goToTransactionListActivity(mContext);
                        }
                    });
                }
                break;

            // Both buttons take the same path. If storage access is already granted, the WebView
            // is captured; otherwise Utility shows a permission dialog.
            case R.id.close_btn:
            case R.id.take_screen_btn:
                // Android 13 (TIRAMISU) and later use a separate permission check and dialog from
                // older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Utility.checkStoragePermission13(mContext)) {
                        Utility.takeScreenshot(mContext, webview);
                    } else {
                        Utility.readExPermissionDialog13(mContext);
                    }
                } else {
                    if (Utility.checkExternalStoragePermission(mContext)) {
                        Utility.takeScreenshot(mContext, webview);
                    } else {
                        Utility.readExPermissionDialog(mContext);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //  Get file name from the current URL.
        String fileName = "";
        try {
            // Takes the text between the last "/" and the last "?". If "?" comes before the last
            // "/", the end index is smaller than the start and the substring throws; the catch
            // then leaves fileName empty, as it does for a null URL before the first page is
            // committed, which falls through to the incomplete dialog.
            if (webview.getUrl().contains("/") && webview.getUrl().contains("?")) {
                fileName = webview.getUrl().substring(webview.getUrl().lastIndexOf("/") + 1, webview.getUrl().lastIndexOf("?"));
            } else if (webview.getUrl().contains("/")) {
                fileName = webview.getUrl().substring(webview.getUrl().lastIndexOf("/") + 1, webview.getUrl().length());
            }
        } catch (StringIndexOutOfBoundsException | NullPointerException se) {
        }

        if (fileName.contains(successPage)) {
            CustomDialog.statusDialog(31, "Your transaction has been successfully completed", mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isClick) {
                    Navigate.goToTransactionListActivity(mContext);
                }
            });
        } else {
            // Only an exact match on this page steps back inside the WebView. If the WebView has
            // no history, the press does nothing and the activity stays open.
            if (fileName.equals("app-debit-choice-result.php")) {
                if (webview.canGoBack()) {
                    webview.goBack();
                }
            } else {
                CustomDialog.statusDialog(30, "Your transaction status is incomplete until you pay via Debit/Credit Cards", mContext, new DialogClick() {
                    @Override
                    public void statusDialogButtonClick(boolean isClick) {
                        Navigate.goToTransactionListActivity(mContext);
                    }
                });
            }
        }
    }

    @Subscribe
    public void response(String s) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A screenshot is taken only for request code 30 with a first result of granted. A denial,
        // or the empty grantResults array of a cancelled request, leaves nothing to do.
        if (requestCode == 30) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.takeScreenshot(mContext, webview);
            }
        }
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment;
    }
}
