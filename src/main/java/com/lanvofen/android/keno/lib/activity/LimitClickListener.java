/*
 * Handles a tap on a limit row. It shows a loading HUD, stores the tapped position as
 * KenoRepository.status, and sends request 45 with the LimitList's name. LimitsInitSubscriber
 * takes the result and continues the chain.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.LimitList;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import rx.Observable;
import rx.Subscriber;

final class LimitClickListener implements AdapterView.OnItemClickListener {

    final LimitSelectorActivity_ activity;
    
    LimitClickListener(LimitSelectorActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    	LimitSelectorActivity context = this.activity;
        // The position indexes limits directly; the footer row cannot get here because
        // LimitAdapter disables it.
        LimitList limitList = (LimitList) context.limits.get(position);
        ProgressHud.showLoading(context, ResourceStrings.loading);
        KenoRepository kenoRepository = KenoRepository.getInstance();
        String name = limitList.name;
        kenoRepository.status = position;
        Observable observable = kenoRepository.request(45, new Object[] { name });
        Subscriber subscriber = new LimitsInitSubscriber(context);
        observable.subscribe(subscriber);
    }
}
