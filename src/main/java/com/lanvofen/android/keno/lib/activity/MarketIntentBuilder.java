/*
 * Holds a context and an Intent aimed at MarketActivity_, created once in the constructor.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Context;
import android.content.Intent;

public final class MarketIntentBuilder {
    Context context;
    final Intent intent;

    public MarketIntentBuilder(final Context context) {
        this.context = context;
        this.intent = new Intent(context, MarketActivity_.class);
    }
}
