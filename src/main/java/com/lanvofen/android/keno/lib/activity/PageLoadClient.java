/*
 * Keeps WebViewActivity's buttons in step with page loading: updateButtons gets true when a page
 * starts loading and false when it finishes or an error is received. Each callback first runs the
 * WebViewClient default.
 */
package com.lanvofen.android.keno.lib.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageLoadClient extends WebViewClient
{
  final WebViewActivity firstActivity;
  final WebViewActivity secondActivity;

  PageLoadClient(WebViewActivity firstActivity, WebViewActivity secondActivity)
  {
    this.firstActivity = firstActivity;
    this.secondActivity = secondActivity;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    WebViewActivity.updateButtons(secondActivity, false);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    WebViewActivity.updateButtons(secondActivity, true);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Clearing the loading state here as well means a failed load also returns the buttons to
    // their idle state.
    WebViewActivity.updateButtons(secondActivity, false);
  }
}
