/*
 * Extends MarketActivity to wire up its views and listeners once the layout is set. onCreate
 * routes view-change notifications to this instance, and setContentView then fires onViewChanged.
 * That call binds the view fields, attaches click listeners, subscribes to the user's balance, and
 * sets up the vertical pager and the market spinner. Every setContentView overload sends the
 * notification again, so each call repeats the whole binding.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.model.User;
import com.lanvofen.android.keno.lib.util.DepthPageTransformer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketActivity_ extends MarketActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration in onCreate and is notified by each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static MarketIntentBuilder intent(Context context) {
        return new MarketIntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around super.onCreate, so the registration below lands on
        // it, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, and setting the layout triggers onViewChanged
        // through this instance's own notifier.
        setContentView(KenoLayoutIds.activity_market);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields take the views of the ids shown, which differ from their names: refreshButton
        // holds the betRecords view and priceText holds the balanceButton view.
        refreshButton = (ImageButton) hasViews.findViewById(KenoViewIds.betRecords);
        viewPager = (VerticalViewPager) hasViews.findViewById(KenoViewIds.body);
        marketSpinner = (Spinner) hasViews.findViewById(KenoViewIds.marketSpinner);
        priceText = (Button) hasViews.findViewById(KenoViewIds.balanceButton);
        bankIcon = (ImageView) hasViews.findViewById(KenoViewIds.refreshImageView);
        actionButton = (Button) hasViews.findViewById(KenoViewIds.openBetRecords);

        // Listener views are null-checked, so a layout missing one still binds, but viewPager and
        // marketSpinner are not, so the layout must contain body and marketSpinner.
        View backActionView = hasViews.findViewById(KenoViewIds.backAction);
        if (backActionView != null) {
            backActionView.setOnClickListener(new BackClickListener(this));
        }
        View openBetRecordsView = hasViews.findViewById(KenoViewIds.openBetRecords);
        if (openBetRecordsView != null) {
            openBetRecordsView.setOnClickListener(new DetailClickListener(this));
        }
        View balanceView = hasViews.findViewById(KenoViewIds.balanceButton);
        if (balanceView != null) {
            balanceView.setOnClickListener(new RefreshClickListener(this));
        }
        View betRecordsView = hasViews.findViewById(KenoViewIds.betRecords);
        if (betRecordsView != null) {
            betRecordsView.setOnClickListener(new DateDialogClickListener(this));
        }
        View winRecordsView = hasViews.findViewById(KenoViewIds.winRecords);
        if (winRecordsView != null) {
            winRecordsView.setOnClickListener(new ListClickListener(this));
        }

        User user = KenoRepository.getInstance().user;
        // Maps the user's balance changes through UserBalanceFunc into PriceSubscriber and keeps
        // the subscription in subscriptions; each run of onViewChanged adds a new one.
        subscriptions.add(user.observe(
                "balance",
                new UserBalanceFunc(this, user)
        ).subscribe(new PriceSubscriber(this)));

        detailHolder = new MarketFragmentAdapter(this, getFragmentManager());
        viewPager.setAdapter(detailHolder);

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setOnPageChangeListener(this);
        // The pager and the spinner both start at currentIndex, and this activity listens to both.
        viewPager.setCurrentItem(currentIndex);

        // Spinner entries follow the order of markets, so spinner position i is markets[i], and an
        // empty markets array gives an empty spinner.
        String[] nameList = new String[markets.length];
        for (int i = 0; i < markets.length; i++) {
            nameList[i] = markets[i].getName();
        }

        Drawable background = getResources().getDrawable(ColorResources.transparent_black_20);
        ArrayAdapter adapter = new HighlightSpinnerAdapter(this, this,
                KenoLayoutIds.market_spinner_title, nameList, background);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marketSpinner.setAdapter(adapter);
        marketSpinner.setOnItemSelectedListener(this);
        marketSpinner.setSelection(currentIndex);
    }

    /**
     * Delegates unchanged, so the HasViews lookups in onViewChanged search the activity's own view
     * tree.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
