/*
 * Subclass of AboutActivity that binds the about screen's views once the content view is set.
 * onCreate swaps in this activity's notifier around super.onCreate so listener registration
 * targets it, then sets the layout. Each setContentView overload notifies that notifier, which
 * calls onViewChanged. onViewChanged looks up the privacy button and version label, attaches the
 * click listener, sets the title and version text, and hides the privacy button when no clause URL
 * is configured.
 */
package com.lanvofen.android.keno.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.AppInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate, so only registrations made during this creation attach to this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, so onViewChanged runs only after
        // super.onCreate has finished.
        setContentView(KenoLayoutIds.activity_about);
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
        privacyButton = ((Button) hasViews.findViewById(KenoViewIds.privacy));
        versionNameView = ((TextView) hasViews.findViewById(KenoViewIds.versionName));
        {
            View view = hasViews.findViewById(KenoViewIds.privacy);
            // The listener is attached only when the view exists in the current layout.
            if (view!= null) {
                view.setOnClickListener(new PrivacyClickListener(this));
            }
        }
        setTitle(ResourceStrings.title_activity_about);
        this.setupBackButton();
        // Prefixes the app's version name, e.g. versionName 1.2 shows as v1.2.
        versionNameView.setText("v" + AppInfo.getInstance().versionName);
        String clauseUrl = getString(ResourceStrings.about_clause_url);
        // 没有条款链接时隐藏隐私按钮
        if (clauseUrl == null || clauseUrl.length() == 0) {
            // INVISIBLE keeps the button's layout space, so surrounding views do not shift.
            privacyButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
