/*
 * A TextView that turns on the paint's fake bold when its textStyle includes bold, but only on API
 * 16 and lower and only for non-English default locales. The one-argument constructor has no
 * attributes, so it skips this check.
 */
package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class BoldableTextView extends TextView {
    public BoldableTextView(Context context) {
        super(context);
    }

    public BoldableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyFakeBold(context, attrs, 0);
    }

    public BoldableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyFakeBold(context, attrs, defStyle);
    }

    // On API 16 and lower, a bold text style gets a fake bold for non-English locales.
    private void applyFakeBold(Context context, AttributeSet attrs, int defaultStyle) {
        if (Build.VERSION.SDK_INT > 16) {
            return;
        }
        String language = Locale.getDefault().getLanguage();
        // The && binds tighter than ||, so this returns for English locales or for a null context;
        // a null language with a non-null context goes on.
        if (null != language && language.startsWith("en") || null == context) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle}, defaultStyle, 0);
        if (null != array) {
            int style = array.getInt(0, 0);
            // The style is already read into a local, so the array can be recycled before it is
            // tested.
            array.recycle();
            // Bit 1 is the bold flag of textStyle: bold|italic (3) has it set, while italic alone
            // (2) does not.
            if (0 != (1 & style)) {
                getPaint().setFakeBoldText(true);
            }
        }
    }
}
