/*
 * On click, calls WebViewActivity.start from the AboutActivity_ it holds. It passes the privacy
 * string and then the about_clause_url string, both read from resources at click time.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.ResourceStrings;

final class PrivacyClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    PrivacyClickListener(final AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        WebViewActivity.start(activity,
                (activity.getString(ResourceStrings.privacy)),
                activity.getString(ResourceStrings.about_clause_url));
    }
}
