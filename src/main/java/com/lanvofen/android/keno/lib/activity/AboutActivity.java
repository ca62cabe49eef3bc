/*
 * Uses the activity_about layout and binds its versionName text view and privacy button into two
 * fields by resource name.
 */
package com.lanvofen.android.keno.lib.activity;

import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_about")
public class AboutActivity extends TopBarActivity {

    @ViewById(resName = "versionName")
    TextView versionNameView;

    @ViewById(resName = "privacy")
    Button privacyButton;
}
