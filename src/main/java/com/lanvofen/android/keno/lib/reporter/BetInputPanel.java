/*
 * Builds a bet-amount panel, adds it as the root's first child and routes taps on its five chip
 * buttons to onClick. A tap selects one chip, clearing the previous selection, and writes the
 * chip's number into the amount field; after the first tap, each tap adds the chip value to the
 * amount already shown. Callers refresh the limit and potential-win labels through updateBetLimit
 * and updateWinAmount, which the constructor seeds with zeros.
 */
package com.lanvofen.android.keno.lib.reporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.Res;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class BetInputPanel implements View.OnClickListener {
    public View rootView;

    public EditText amountInput;
    public TextView limitText;
    public TextView winText;
    public Button confirmButton;
    /**
     * Chips in layout order, so index i of the array given to setChipValues labels the i-th chip.
     */
    List chipButtons;
    public Button selectedChip;
    /**
     * False until the first chip tap; while false, a tap replaces the field's text instead of
     * adding to it.
     */
    public boolean hasInput;

    public BetInputPanel(Context context, ViewGroup root) {
        rootView = LayoutInflater.from(context).inflate(KenoLayoutIds.market_input_layout, root, false);
        root.addView(rootView, 0);

        View container = rootView;
        amountInput = container.findViewById(KenoViewIds.editText);
        confirmButton = container.findViewById(KenoViewIds.doneButton);
        limitText = container.findViewById(KenoViewIds.betLimit);
        winText = container.findViewById(KenoViewIds.winMoney);

        chipButtons = new ArrayList();
        Button chip1 = container.findViewById(KenoViewIds.chip1);
        Button chip2 = container.findViewById(KenoViewIds.chip2);
        Button chip3 = container.findViewById(KenoViewIds.chip3);
        Button chip4 = container.findViewById(KenoViewIds.chip4);
        Button chip5 = container.findViewById(KenoViewIds.chip5);
        chip1.setOnClickListener(this);
        chip2.setOnClickListener(this);
        chip3.setOnClickListener(this);
        chip4.setOnClickListener(this);
        chip5.setOnClickListener(this);
        chipButtons.add(chip1);
        chipButtons.add(chip2);
        chipButtons.add(chip3);
        chipButtons.add(chip4);
        chipButtons.add(chip5);

        updateBetLimit(0, 0);
        updateWinAmount(0f);
    }

    public final void updateWinAmount(float amount) {
        // Groups digits in threes with at most two decimals, so 1234567.5 shows as "1,234,567.5"
        // and 3 shows as "3".
        String f = "##,###,###,###,##0.##";
        DecimalFormat moneyFormat = new DecimalFormat(f);
        String formatAmout = moneyFormat.format(amount);
        winText.setText(Res.getFormattedString(ResourceStrings.market_input_win_fmt, formatAmout));
    }

    public final void updateBetLimit(int minimal, int maximal) {
        limitText.setText(Res.getFormattedString(ResourceStrings.market_input_limit_fmt, minimal, maximal));
    }

    public final void setChipValues(int[] values) {
        // Extra values are ignored, and chips without a value keep their current label.
        for (int i = 0; i < values.length && i < chipButtons.size(); i++) {
            Button button = (Button) chipButtons.get(i);
            button.setText(String.valueOf(values[i]));
        }
    }

    // OnClickListener
    @Override
    public final void onClick(final View view) {
        Button button = (Button) view;
        // Re-tapping the already selected chip skips this and only adds its value again.
        if (selectedChip != button) {
            if (selectedChip != null) {
                selectedChip.setSelected(false);
            }
            button.setSelected(true);
            selectedChip = button;
        }

        // Set input text as button value.
        int buttonValue = 0;
        try {
            // A chip whose text is not a plain integer counts as 0, since every exception here is
            // swallowed.
            buttonValue = Integer.parseInt((String) selectedChip.getText());
        } catch (Throwable e) {
        }
        int total = buttonValue;
        if (hasInput) {
            // add input value.
            try {
                // An empty or non-numeric field adds nothing. Example: tapping a chip labelled 50
                // twice gives 50, then 100.
                total += Integer.parseInt(amountInput.getText().toString());
            } catch (Throwable e) {
            }
        } else {
            hasInput = true;
        }

        amountInput.setText(String.format("%d", total));
    }
}
