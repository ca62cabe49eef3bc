package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Every caller that hides this view, framework code included, gets INVISIBLE, so setVisibility
 * never makes it GONE.
 */
public class IssueTextView extends TextView {
    public IssueTextView(Context context) {
        super(context);
    }

    public IssueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IssueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // GONE is turned into INVISIBLE so the view keeps its place in the layout.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == View.GONE ? View.INVISIBLE : visibility);
    }
}
