package com.lanvofen.android.keno.lib.activity;

import org.androidannotations.annotations.EActivity;

/**
 * Adds no behaviour; it only ties BaseLoginActivity to the activity_login layout.
 */
@EActivity(resName = "activity_login")
public class LoginActivity extends BaseLoginActivity {
}
