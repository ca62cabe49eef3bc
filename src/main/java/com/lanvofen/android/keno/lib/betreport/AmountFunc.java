/*
 * Turns a seek position and the typed amount text into the possible win, which is the amount times
 * the odds for that position, and applies that position's bet limits to the input panel.
 */
package com.lanvofen.android.keno.lib.betreport;

import rx.functions.Func2;

final class AmountFunc implements Func2 {

    final KenoPanel owner;

    AmountFunc(KenoPanel owner) {
        this.owner = owner;
    }

    /**
     * Text that cannot be parsed counts as 0. An amount below the minimum only disables confirm.
     * An amount above the maximum is clamped and written back to the field, so with a max of 500 a
     * typed 800 gives 500 times the odds.
     */
    private Float parseAmount(Integer seek, String am) {
        int amount = 0;
        try {
            amount = Integer.parseInt(am);
        } catch (final Throwable ignored) {
        }
        final int min = owner.getMinAmount(seek);
        final int max = owner.getMaxAmount(seek);
        if (amount < min) {
            owner.inputPanel.confirmButton.setEnabled(false);
        } else if (amount > max) {
            amount = max;
            owner.inputPanel.amountInput.setText(String.valueOf(amount));
        } else
            owner.inputPanel.confirmButton.setEnabled(true);
        return amount * Float.parseFloat(owner.getOdds(seek));
    }

    @Override
    public final Object call(Object seek, Object amount) {
        return parseAmount((Integer) seek, (String) amount);
    }
}
