/*
 * Binds the limit-selection screen after its layout is set. onViewChanged wires the list view and
 * its item-click listener, the title, the limit lists carried in the intent, a footer showing the
 * user's balance, and the list adapter. If no gesture passcode has been set up yet, it also
 * launches the lock-pattern library's create-pattern screen for a result. As in the other bound
 * activities, onCreate swaps in this activity's notifier around super.onCreate, so this binding
 * runs when setContentView is called.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.LimitList;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitSelectorActivity_ extends LimitSelectorActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored once super.onCreate has
        // registered this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(KenoLayoutIds.activity_limit_selector);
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
        listView = ((ListView) hasViews.findViewById(KenoViewIds.listView));
        {
            AdapterView view = ((AdapterView) hasViews.findViewById(KenoViewIds.listView));
            if (view!= null) {
                view.setOnItemClickListener(new LimitClickListener(this));
            }
        }
        setTitle(ResourceStrings.title_activity_limit_selector);
        Intent intent = getIntent();
        // With no intent or no LimitList extra, limits keeps whatever value it already had.
        if (intent != null) {
            Parcelable[] parcelables = intent.getParcelableArrayExtra("LimitList");
            if (parcelables != null) {
                // Each parcelable is cast to LimitList, so the extra must hold only LimitList
                // items; an empty array gives an empty list.
                limits = new ArrayList<>(parcelables.length);
                for (Parcelable parcelable : parcelables) {
                    limits.add((LimitList) parcelable);
                }
            }
        }
        // footerView is inflated only once and reused on later bindings. Its balance text uses
        // grouping commas and always two decimals, e.g. 1234567.5 shows as 1,234,567.50 and 0 as
        // 0.00.
        if (footerView == null) {
            // Inflated with no parent, so the root's layout params are applied only once it is
            // attached.
            footerView = (RelativeLayout) getLayoutInflater().inflate(KenoLayoutIds.limit_selector_bottom, null);
            assert footerView != null;
        }
        ((TextView) footerView.findViewById(KenoViewIds.tv_balance))
                .setText(new DecimalFormat("##,###,###,###,##0.00").format(KenoRepository.getInstance().user.balance));
        // The adapter is set after limits and the footer are prepared.
        listView.setAdapter(new LimitAdapter(this, (byte) 0));
        // 还没有设置手势密码时先让用户创建
        if (!Prefs.getBoolean("DidInitializedPasscode")) {
            com.haibison.android.lockpattern.a.g.a(this);
            Intent patternIntent = new Intent(this, LockPatternActivity.class);
            patternIntent.setAction(LockPatternActivity.ACTION_CREATE_PATTERN);
            // Request code 1333 identifies this pattern-creation result when it comes back through
            // onActivityResult.
            startActivityForResult(patternIntent, 1333);
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
