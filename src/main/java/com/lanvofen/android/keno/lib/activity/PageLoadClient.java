package com.lanvofen.android.keno.lib.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The loading indicator shows from page start until the page either finishes or fails.
 */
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
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    WebViewActivity.updateButtons(secondActivity, false);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    WebViewActivity.updateButtons(secondActivity, true);
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    // An error also clears the indicator, so a failed load turns it off too.
    WebViewActivity.updateButtons(secondActivity, false);
  }
}
