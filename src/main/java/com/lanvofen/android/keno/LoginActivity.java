/*
 * Declares the login screen on top of BaseLoginActivity; the AndroidAnnotations @EActivity
 * annotation ties it to the activity_login layout, and it adds no members.
 */
package com.lanvofen.android.keno;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.activity.BaseLoginActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseLoginActivity {
}
