/*
 * Wires the login screen to its layout through the AndroidAnnotations notifier pattern. onCreate
 * makes this activity's notifier current while the superclass runs, then sets the layout. Every
 * setContentView override then fires the notifier, which calls onViewChanged. That method looks up
 * views into inherited fields, attaches the four listener classes and finally runs afterViews. So
 * afterViews always sees bound fields, and it runs again after any later setContentView call.
 */
package com.lanvofen.android.keno;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.lanvofen.android.keno.l8luck.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivityImp_ extends LoginActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; the setContentView overrides use it to trigger
     * onViewChanged on this activity.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before super.onCreate routes listener registrations made
        // during creation to this instance. The previous notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not land on this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below still notifies through the
        // instance field, so onViewChanged fires here.
        setContentView(R.layout.activity_login);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each cast fails with ClassCastException if the layout puts a different view type under
        // that id; a missing id leaves the field null.
        login = ((Button) hasViews.findViewById(R.id.btn_login_login));
        logo = ((ImageView) hasViews.findViewById(R.id.imv_login_launcher));
        left = hasViews.findViewById(R.id.left);
        autologin = ((Switch) hasViews.findViewById(R.id.sw_login_autologin));
        password = ((EditText) hasViews.findViewById(R.id.edt_login_password));
        right = hasViews.findViewById(R.id.right);
        account = ((EditText) hasViews.findViewById(R.id.edt_login_acctount));
        copyright = hasViews.findViewById(R.id.copyright);
        guidePager = ((ViewPager) hasViews.findViewById(R.id.guidePager));
        // The login button is looked up again for its listener; the null checks skip wiring when
        // the layout lacks a view.
        View view = hasViews.findViewById(R.id.btn_login_login);
        if (view != null) {
            view.setOnClickListener(new LoginClickListener(this));
        }
        View view_ = hasViews.findViewById(R.id.forgotPassword);
        if (view_ != null) {
            view_.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        View view__ = hasViews.findViewById(R.id.signUp);
        if (view__ != null) {
            view__.setOnClickListener(new SignUpClickListener(this));
        }
        CompoundButton compoundButton = (CompoundButton) hasViews.findViewById(R.id.sw_login_autologin);
        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
        }
        // Called last, so it can rely on every field and listener set above.
        afterViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
