/*
 * Shows each emitted Float in priceText with two decimals; for example, 12.5 becomes "12.50". It
 * sets a view, so it must run on the main thread.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class PriceSubscriber extends SimpleSubscriber {
    final MarketActivity activity;

    PriceSubscriber(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(final Object o) {
        String price = String.format("%.2f", (Float) o);
        activity.priceText.setText(price);
    }
}
