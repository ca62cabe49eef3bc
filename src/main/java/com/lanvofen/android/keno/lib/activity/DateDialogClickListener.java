package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.betreport.BetMonthReporterFragment;
import com.lanvofen.android.keno.lib.betreport.BetReporterFragment;
import com.lanvofen.android.keno.lib.betreport.ReporterHolder;
import com.lanvofen.android.keno.lib.util.PopoverPresenter;

import java.util.Date;

final class DateDialogClickListener implements View.OnClickListener {
    final MarketActivity_ activity;

    DateDialogClickListener(final MarketActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The reporter starts from the moment of the tap.
        BetReporterFragment reporter = new BetReporterFragment(new Date());
        PopoverPresenter pb = activity.createPopover(v);
        pb.fragment = new BetMonthReporterFragment();
        // The per-day summary sits under "tag1"; today's reporter goes over it under "tag2", which
        // the PageEvent handler removes to show the summary again. popoverViewDidDismiss() removes
        // both.
        pb.fragmentTag = "tag1";

        pb.show();
        activity.onEvent(new ReporterHolder(reporter));
    }
}
