package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.betreport.BetReporterFragment;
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
        PopoverPresenter pb = activity.toLayoutParams(v);
        pb.fragment = reporter;
        // Same tag that a() and the PageEvent handler look up to remove the reporter.
        pb.fragmentTag = "tag2";

        pb.show();
    }
}
