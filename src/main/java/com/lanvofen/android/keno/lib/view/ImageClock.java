/*
 * Shows a duration as M:SS using one image per digit, with a colon image between, laid out in
 * order inside this LinearLayout. init adds four ImageViews and keeps references to the three
 * digit views. setTimeInterval splits the seconds into minutes, tens and ones, and swaps in the
 * matching drawables.
 */
package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvofen.android.keno.lib.DrawableRes;

public class ImageClock extends LinearLayout {
    ImageView minutesView;
    ImageView secondsOnesView;
    ImageView secondsTensView;
    int timeInterval;

    public ImageClock(Context context) {
        super(context);
        init(context);
    }

    public ImageClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only 0 to 9 map to a drawable; any other digit leaves id at 0, so callers must keep each
     * digit in that range.
     */
    private Drawable getDigitDrawable(int digit) {
        Resources resources = getResources();
        int id = 0;
        switch (digit) {
            case 0:
                id = DrawableRes.num_0;
                break;
            case 1:
                id = DrawableRes.num_1;
                break;
            case 2:
                id = DrawableRes.num_2;
                break;
            case 3:
                id = DrawableRes.num_3;
                break;
            case 4:
                id = DrawableRes.num_4;
                break;
            case 5:
                id = DrawableRes.num_5;
                break;
            case 6:
                id = DrawableRes.num_6;
                break;
            case 7:
                id = DrawableRes.num_7;
                break;
            case 8:
                id = DrawableRes.num_8;
                break;
            case 9:
                id = DrawableRes.num_9;
                break;
        }
        return resources.getDrawable(id);
    }

    // Layout: minute digit, colon, tens of seconds, ones of seconds.
    private void init(Context context) {
        minutesView = this.createDigitView(context);
        // The colon never changes, so its view is not kept in a field.
        this.createDigitView(context).setImageResource(DrawableRes.num_colon);
        secondsTensView = this.createDigitView(context);
        secondsOnesView = this.createDigitView(context);
        // Starts the clock at 0:00 so the digit views are never blank after construction.
        this.setTimeInterval(0);
    }

    private ImageView createDigitView(Context context) {
        ImageView view = new ImageView(context);
        // -2 is WRAP_CONTENT for both width and height.
        view.setLayoutParams(new LayoutParams(-2, -2));
        this.addView(view);
        return view;
    }

    public void setTimeInterval(int interval) {
        this.timeInterval = interval;
        // Example: 125 gives minutes 2 and seconds 5, shown as 2:05. With a single minute digit,
        // the interval must be 0 to 599; 600 gives minutes 10, which has no drawable.
        int minutes = interval / 60;
        int seconds = interval % 60;
        minutesView.setImageDrawable(getDigitDrawable(minutes));
        secondsTensView.setImageDrawable(getDigitDrawable(seconds / 10));
        secondsOnesView.setImageDrawable(getDigitDrawable(seconds % 10));
    }
}
