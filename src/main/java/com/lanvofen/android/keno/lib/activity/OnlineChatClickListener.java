/*
 * Opens the online chat page from the user panel in WebViewActivity. The page is titled with the
 * online_chat string and loads the contact_url string. UserPanelAdapter attaches this listener
 * only when contact_url is not empty.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.ResourceStrings;

final class OnlineChatClickListener implements View.OnClickListener {
  final UserPanelActivity activity;

  OnlineChatClickListener(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    UserPanelActivity panel = activity;
    WebViewActivity.start(panel, panel.getString(ResourceStrings.online_chat),
            panel.getString(ResourceStrings.contact_url));
  }
}
