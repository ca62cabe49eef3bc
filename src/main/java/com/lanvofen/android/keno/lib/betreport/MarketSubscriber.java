/*
 * On each market update, refreshes the panel: the current issue and the two before it, the odds
 * text and click listener on every bet cell, the countdown bar's range, and the city background
 * and title images for the market id.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.ViewGroup;
import android.widget.Button;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class MarketSubscriber extends SimpleSubscriber {

    final KenoPanel owner;

    MarketSubscriber(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final Market market = (Market) o;
        if (market != null) {
            final int index = market.issueNumber;
            owner.showIssueNumber(index);
            // Previous issues are clamped at 0, so issue 1 shows 0 for both rather than negative
            // numbers.
            owner.lastFirstIssueSwitcher.setText(KenoPanel.formatIssueNumber(Math.max(index - 1, 0)));
            owner.lastSecondIssueSwitcher.setText(KenoPanel.formatIssueNumber(Math.max(index - 2, 0)));
            // Cell i takes the odds for choice i, shown as "x  " followed by the odds text.
            for (int i = 0; i < owner.betCells.size(); i++) {
                Button button = KenoPanel.getOddsButton((ViewGroup) owner.betCells.get(i));
                button.setText(String.format("x  %s", owner.getOdds(i)));
                button.setOnClickListener(owner.oddsClickListener);
            }
            // The bar's maximum is the whole period in seconds, and CountdownSubscriber sets its
            // progress to the remaining seconds.
            owner.progressBar.setMax((int) market.periodSeconds);
            owner.cityBackground.setImageResource(Market.getBackgroundResource(market.marketId));
            // Ids 1 to 7 have title images, and any other id passes 0 to setImageResource.
            int titleResource = 0;
            switch (market.marketId) {
                case 1:
                    titleResource = DrawableRes.bg_city_title_1;
                    break;
                case 2:
                    titleResource = DrawableRes.bg_city_title_2;
                    break;
                case 3:
                    titleResource = DrawableRes.bg_city_title_3;
                    break;
                case 4:
                    titleResource = DrawableRes.bg_city_title_4;
                    break;
                case 5:
                    titleResource = DrawableRes.bg_city_title_5;
                    break;
                case 6:
                    titleResource = DrawableRes.bg_city_title_6;
                    break;
                case 7:
                    titleResource = DrawableRes.bg_city_title_7;
                    break;
                default:
                    break;
            }
            owner.cityTitle.setImageResource(titleResource);
        }
    }
}
