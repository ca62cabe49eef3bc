/*
 * Mirrors web view loading into WebViewActivity: page progress goes to the activity's progress,
 * and each title the page reports becomes the activity title.
 */
package com.lanvofen.android.keno.lib.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeProgressClient extends WebChromeClient {

  final WebViewActivity firstActivity;
  final WebViewActivity secondActivity;

  WebChromeProgressClient(WebViewActivity firstActivity,
      WebViewActivity secondActivity) {
    this.firstActivity = firstActivity;
    this.secondActivity = secondActivity;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // Activity progress runs from 0 to 10000, the web view reports 0 to 100: one step is 100.
    secondActivity.setProgress(newProgress * 100);
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // Each newly reported page title replaces the activity title; the WebChromeClient default runs
    // first.
    secondActivity.setTitle(title);
  }
}
