/*
 * Shows a titled web page with back, forward, refresh/stop and open-externally buttons. start
 * packs the title and URL into intent extras, and onCreate reads them back before loading the page
 * with JavaScript and zoom enabled. updateButtons switches the toolbar between a loading state and
 * an idle state. The refresh button's selected flag, set there, decides whether a tap stops the
 * load or reloads the page. The back key steps through page history before leaving the screen.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;

public class WebViewActivity extends TopBarActivity implements View.OnClickListener {

    WebView webView;
    ImageButton previousButton;
    ImageButton nextButton;
    ImageButton refreshButton;
    ImageButton actionButton;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // onCreate reads these back under the same keys, with the URL carried in EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(intent);
    }

    // Updates the toolbar buttons for the loading state of the page
    static void updateButtons(WebViewActivity activity, boolean loading) {
        if (loading) {
            // During a load the history and external-open buttons are disabled, and refresh is
            // marked selected so a tap on it stops loading.
            activity.previousButton.setEnabled(false);
            activity.nextButton.setEnabled(false);
            activity.actionButton.setEnabled(false);
            activity.refreshButton.setSelected(true);
        } else {
            // Once idle, back and forward follow the WebView history, so on the first page back
            // stays disabled.
            activity.previousButton.setEnabled(activity.webView.canGoBack());
            activity.nextButton.setEnabled(activity.webView.canGoForward());
            activity.actionButton.setEnabled(true);
            activity.refreshButton.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == previousButton) {
            webView.goBack();
        } else if (view == nextButton) {
            webView.goForward();
        } else if (view == refreshButton) {
            if (refreshButton.isSelected()) {
                webView.stopLoading();
            } else {
                webView.reload();
            }
        } else if (view == actionButton) {
            // Hands the current URL to an app that handles ACTION_VIEW, and if starting it throws,
            // for example when no such app exists, nothing happens.
            String url = webView.getUrl();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(KenoLayoutIds.activity_web_view);

        webView = (WebView) findViewById(KenoViewIds.webView);
        previousButton = (ImageButton) findViewById(KenoViewIds.previous);
        nextButton = (ImageButton) findViewById(KenoViewIds.next);
        refreshButton = (ImageButton) findViewById(KenoViewIds.refresh);
        actionButton = (ImageButton) findViewById(KenoViewIds.action);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(Intent.EXTRA_TITLE);
        String url = intent.getStringExtra(Intent.EXTRA_TEXT);

        setTitle(title);
        setupBackButton();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Both clients receive this activity before loadUrl, so callbacks from the first load
        // reach them.
        webView.setWebViewClient(new PageLoadClient(this, this));
        webView.setWebChromeClient(new WebChromeProgressClient(this, this));

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached and JavaScript is turned off before stopping, so the destroyed
        // activity stops getting page callbacks.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.stopLoading();
        }
        webView = null;
        previousButton = null;
        nextButton = null;
        refreshButton = null;
        actionButton = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history allows, back goes to the previous page and consumes the key, and only on
        // the first page does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
