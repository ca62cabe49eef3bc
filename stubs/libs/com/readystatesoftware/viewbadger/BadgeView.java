/*
 * Small stand-in for the outside badge library, written for this project from the calls the app
 * makes. The badge is a TextView laid over a corner of its target: the target is put in a
 * FrameLayout that takes its place (and its layout parameters) in the target's parent, and the
 * badge sits in that frame above it. It starts hidden; show() shows it.
 *
 * Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre, 6 centre of the
 * right edge. Field badgeMarginH is the margin from the left or right edge, badgeMarginV from the
 * top or bottom edge, isShown whether the badge is shown.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public int badgeMarginH;
    public int badgeMarginV;
    public boolean isShown;

    private final View target;
    private int position = 2;
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (5 * density + 0.5f);
        int padV = (int) (1 * density + 0.5f);
        setPadding(padH, padV, padH, padV);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(8 * density);
        background.setColor(0xFFCC0000);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        // Above a target that is lifted (a button's elevation).
        setElevation(100 * density);
        setVisibility(GONE);
        attach();
    }

    private void attach() {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        if (group instanceof RelativeLayout) {
            // Siblings may be placed relative to the target's id; the frame stands in for it.
            frame.setId(target.getId());
        }
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Shows the badge at its position with the current margins. */
    public void show() {
        applyPosition();
        setVisibility(VISIBLE);
        isShown = true;
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        switch (position) {
            case 1:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case 3:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                params.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case 4:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                params.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case 5:
                params.gravity = Gravity.CENTER;
                break;
            case 6:
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                params.setMargins(0, 0, badgeMarginH, 0);
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                params.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(params);
    }
}
