/*
 * Lists the user's open bets in two sections, those in the current market first and then all
 * others, each under its own header row. The constructor starts the progress animation and
 * subscribes OpenBetObserver to the user-info query. The observer fills currentBets and otherBets
 * and triggers a redraw. Until both lists exist the list has no rows; after that, getView maps
 * each position to a header or a bet.
 */
package com.lanvofen.android.keno.lib.reporter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.ElementNames;
import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.model.Market;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 投注订单.
 */
public final class OpenBetAdapter extends ReporterAdapter {
    /**
     * Bets with this market id go into the first section, and it also picks the first header's
     * image.
     */
    int marketId;

    // Separated bets (current <> other)
    List currentBets;
    List otherBets;

    public OpenBetAdapter(final Context context, int currentMarketId) {
        super(context, KenoLayoutIds.open_bet_layout);

        marketId = currentMarketId;

        setTitle(ResourceStrings.open_bet_reporter_title);
        showProgress();

        KenoRepository data = KenoRepository.getInstance();
        data.queryUserInfo().subscribe(new OpenBetObserver(this));
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (null != currentBets && null != otherBets) {
            count = currentBets.size() + otherBets.size();
            if (count > 0) {
                // Example: 2 current and 3 other bets give 7 rows; with no bets at all the count
                // stays 0 and no headers show.
                count += 2; // Add two section headers.
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    // Render unit for header (match type)
    private static void bindHeader(View convertView, int headerTextId, int headerImageId) {
        // Header and bet rows share one cell layout that may be recycled, so every bet field is
        // cleared before the header text and image are set.
        convertView.setBackgroundColor(Color.WHITE);
        TextView textView = convertView.findViewById(KenoViewIds.betOrderNo);
        textView.setText(null);
        textView = convertView.findViewById(KenoViewIds.betDetail);
        textView.setText(null);
        textView = convertView.findViewById(KenoViewIds.betTime);
        textView.setText(null);
        textView = convertView.findViewById(KenoViewIds.betMoney);
        textView.setText(null);
        textView = convertView.findViewById(KenoViewIds.typeTextView);
        textView.setText(headerTextId);
        ImageView imageView = convertView.findViewById(KenoViewIds.marketImageView);
        // A non-positive id clears the image, which is how the second header shows none.
        if (headerImageId > 0)
            imageView.setImageResource(headerImageId);
        else
            imageView.setImageDrawable(null);
    }

    // Render unit for content (order)
    private static void bindBetRecord(View convertView, BetRecord.Unit pair) {
        TextView textView = convertView.findViewById(KenoViewIds.betOrderNo);
        String orderNo = String.valueOf(pair.betId);
        // Long ids keep only their last three digits, so 12345678 shows as "...678". Ids of six
        // digits or fewer show whole, such as "...1234".
        if (orderNo.length() > 6)
            orderNo = orderNo.substring(orderNo.length() - 3);
        textView.setText("..." + orderNo);
        // Detail as multi-streams.
        textView = convertView.findViewById(KenoViewIds.betDetail);
        String market = Market.getShortName(pair.marketId);
        String element = ElementNames.getElementName(pair.element);
        // Odds keep at most two decimals, so 1.5 shows "1.5" and 2.0 shows "2". The detail puts
        // market and issue on one line and element and odds on the next.
        String formatedValue = new DecimalFormat("#.##").format(pair.odds);
        String betDetail = String.format("%s %d\n%s @%s", market, pair.issueNumber, element, formatedValue);
        textView.setText(betDetail);
        textView = convertView.findViewById(KenoViewIds.betTime);
        textView.setText(pair.dateKey);
        textView = convertView.findViewById(KenoViewIds.betMoney);
        // The stake always shows two decimals, so 10 becomes "10.00".
        textView.setText(String.format("%.2f", pair.stake));
        textView = convertView.findViewById(KenoViewIds.typeTextView);
        textView.setText(null);
        ImageView imageView = convertView.findViewById(KenoViewIds.marketImageView);
        imageView.setImageDrawable(null);
    }

    // Render the row view.
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        if (null == convertView)
            convertView = LayoutInflater.from(context).inflate(KenoLayoutIds.open_bet_cell, parent, false);
        // Position 0 is the current-market header, 1 to n are the n current bets, n+1 is the
        // other-markets header, and the rest are the other bets. With n = 2, position 4 maps to
        // otherBets index 4 - 2 - 2 = 0. With no current bets, the second header sits at position
        // 1.
        if (0 == pos) {
            // Draw header for orders in current market.
            bindHeader(convertView, ResourceStrings.open_bet_current_market, Market.getBackgroundResource(marketId));
        } else if (pos <= currentBets.size()) {
            // Draw orders in current market.
            convertView.setBackgroundResource(ColorResources.open_bet_cell_current_color);
            bindBetRecord(convertView, (BetRecord.Unit) currentBets.get(pos - 1));
        } else if (pos == currentBets.size() + 1) {
            // Draw header for orders in other markets.
            bindHeader(convertView, ResourceStrings.open_bet_other_marke, 0);
        } else {
            // Draw orders in other markets.
            convertView.setBackgroundResource(ColorResources.open_bet_cell_other_color);
            bindBetRecord(convertView, (BetRecord.Unit) otherBets.get(pos - currentBets.size() - 2));
        }
        return convertView;
    }
}
