/*
 * Binds the login screen's views after its layout is set, then hands control to afterViews.
 * onCreate swaps in this activity's notifier around super.onCreate, restores the previous one and
 * sets the activity_login layout. Every setContentView overload then notifies onViewChanged. That
 * method looks up the switch, button, text fields, guide pager and logo, wires the login click and
 * auto-login check-change listeners, and finally calls afterViews.
 */
package com.lanvofen.android.keno.lib.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivityImp_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the returned notifier after super.onCreate keeps this activity's registration
        // tied to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(KenoLayoutIds.activity_login);
    }
  
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
  
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
  
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned by lookup each time the content view changes, so they refer to the
        // latest layout.
        autologin = ((Switch) hasViews.findViewById(KenoViewIds.sw_login_autologin));
        login = ((Button) hasViews.findViewById(KenoViewIds.btn_login_login));
        account = ((EditText) hasViews.findViewById(KenoViewIds.edt_login_acctount));
        copyright = hasViews.findViewById(KenoViewIds.copyright);
        password = ((EditText) hasViews.findViewById(KenoViewIds.edt_login_password));
        right = hasViews.findViewById(KenoViewIds.right);
        left = hasViews.findViewById(KenoViewIds.left);
        guidePager = ((ViewPager) hasViews.findViewById(KenoViewIds.guidePager));
        logo = ((ImageView) hasViews.findViewById(KenoViewIds.imv_login_launcher));
        {
            // Each listener is attached only when its view is present in the layout.
            View view = hasViews.findViewById(KenoViewIds.btn_login_login);
            if (view!= null) {
                view.setOnClickListener(new LoginButtonClickListener(this));
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(KenoViewIds.sw_login_autologin));
            if (view!= null) {
                view.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
            }
        }
        // afterViews runs last, after every field and listener is set, so it can rely on all of
        // them.
        this.afterViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
