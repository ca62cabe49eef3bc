/*
 * Toggles a market's selection when its row is tapped.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvofen.android.keno.lib.KenoViewIds;

import java.util.HashMap;

/**
 * Shows or hides the row's check image and writes the matching "checked" flag into the market map
 * at the same position in AddMarketActivity.markets.
 */
final class MarketItemClickListener implements AdapterView.OnItemClickListener {
  final AddMarketActivity activity;

  MarketItemClickListener(AddMarketActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    View imageView = view.findViewById(KenoViewIds.imageView);
    assert imageView != null;
    // Only the INVISIBLE and VISIBLE states are handled. A GONE image leaves both the view and the
    // map unchanged.
    if (imageView.getVisibility() == View.INVISIBLE) {
      imageView.setVisibility(View.VISIBLE);
      HashMap map = (HashMap) activity.markets.get(position);
      map.put("checked", true);
    } else if (imageView.getVisibility() == View.VISIBLE) {
      imageView.setVisibility(View.INVISIBLE);
      HashMap map = (HashMap) activity.markets.get(position);
      map.put("checked", false);
    }
  }
}
