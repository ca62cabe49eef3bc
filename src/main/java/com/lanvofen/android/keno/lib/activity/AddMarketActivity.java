/*
 * Lets the user pick markets from a list passed in by the caller, then returns the chosen ids.
 * onCreate builds one map per market from parallel MarketNames and MarketIds extras, all starting
 * unchecked, and shows the names through a SimpleAdapter. Item clicks go to
 * MarketItemClickListener. A back key-up ends in returnSelectedMarkets, which finishes with result
 * 1 and a MarketIds extra, or with result 0 and no data when nothing was chosen.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanvofen.android.keno.lib.DimenRes;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;

import java.util.ArrayList;
import java.util.HashMap;

public class AddMarketActivity extends TopBarListActivity {
    /**
     * Walks markets in list order, so the returned ids keep display order; e.g. checked flags
     * false, true, true over ids 3, 5, 8 yield [5, 8] and result 1.
     */
    final void returnSelectedMarkets() {
        // 获取市场id是否被选中
        ArrayList<Integer> marketIds = new ArrayList<>();
        for (HashMap map : (ArrayList<HashMap>) markets) {
            if ((boolean)map.get("checked")) {
                Integer id = (Integer)map.get("id");
                marketIds.add(id);
            }
        }

        if (marketIds.size() == 0) {
            // Result code 0 with null data tells the caller that nothing was picked.
            setResult(0, null);
        }
        else {
            int[] ids = new int[marketIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = marketIds.get(i);
            }
            Intent data = new Intent();
            data.putExtra("MarketIds", ids);
            setResult(1, data);
        }

        finish();
    }

    /*
     * 要选投哪个市场
     */
    ArrayList markets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(ResourceStrings.title_activity_add_market);

        ListView listView = getListView();

        int padding = (int)getResources().getDimension(DimenRes.list_activity_top_margin);
        listView.setPadding(0, padding, 0, 0);

        Intent intent = getIntent();
        // 市场名和市场id是对应的
        String[] marketNames = intent.getStringArrayExtra("MarketNames");
        int[] marketIds = intent.getIntArrayExtra("MarketIds");
        // assert is usually disabled at runtime on Android, so a missing extra surfaces as a
        // NullPointerException at the loop below instead.
        assert marketNames != null;
        assert marketIds != null;

        // 不固定个数
        markets = new ArrayList(marketNames.length);
        // marketIds is read with the same index, so it must have at least as many entries as
        // marketNames.
        for (int i = 0; i < marketNames.length; i++) {
            HashMap map = new HashMap();
            map.put("name", marketNames[i]);
            map.put("id", marketIds[i]);
            map.put("checked", false);
            markets.add(map);
        }

        // Only the name key is displayed; id and checked stay in each map for
        // returnSelectedMarkets.
        SimpleAdapter adapter = new SimpleAdapter(this, markets, KenoLayoutIds.list_add_market_cell,
                new String[] { "name" }, new int[] { KenoViewIds.textView });
        setListAdapter(adapter);

        getListView().setOnItemClickListener(new MarketItemClickListener(this));

        AddMarketClickListener clickListener = new AddMarketClickListener(this);

        setTopBarLeftButton(DrawableRes.top_bar_back_indicator, clickListener);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        // Only a tracked, uncancelled key-up counts, so a back press that was cancelled falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            returnSelectedMarkets();
            return true;
        }
        else {
            return super.onKeyUp(keyCode, event);
        }
    }

}
