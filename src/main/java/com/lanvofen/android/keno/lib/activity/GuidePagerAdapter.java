/*
 * Supplies three full-screen guide pages for BaseLoginActivity, each an ImageView that fills its
 * parent and uses center crop.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.adapter.ViewListAdapter;

final class GuidePagerAdapter extends ViewListAdapter {

    final BaseLoginActivity activity;

    GuidePagerAdapter(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Fixed at three to match the three drawable cases in createView.
        return 3;
    }

    @Override
    public final View createView(int i) {
        // Each call builds a new view with the activity as its context, and nothing is cached.
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Indexes 0 to 2 map to guide_1 to guide_3, and any other index returns an ImageView with
        // no image.
        switch (i) {
            case 0:
                imageView.setImageResource(DrawableRes.guide_1);
                break;
            case 1:
                imageView.setImageResource(DrawableRes.guide_2);
                break;
            case 2:
                imageView.setImageResource(DrawableRes.guide_3);
                break;
        }
        return imageView;
    }
}
