/*
 * A Button whose background and compound drawables are filtered with the color its tint list gives
 * for the current drawable state, reapplied on every state change and after every touch event. The
 * list comes from the tintColorStateList attribute, or a default list when the attribute is absent
 * or the button is built in code.
 */
package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.ResourceStyleables;

public class TintableButton extends Button {
    private ColorStateList tint;

    public TintableButton(Context context) {
        super(context);
        this.tint = context.getResources().getColorStateList(ColorResources.default_tint_color_state_list);
    }

    public TintableButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readTint(context, attributeSet, 0);
    }

    public TintableButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readTint(context, attributeSet, i);
    }

    private void applyTint() {
        if (this.tint != null) {
            // A state the list does not cover gives 0, fully transparent; with SRC_ATOP that
            // leaves each drawable's pixels as they were.
            int colorForState = this.tint.getColorForState(getDrawableState(), 0);
            Drawable background = getBackground();
            if (background != null) {
                background.setColorFilter(colorForState, PorterDuff.Mode.SRC_ATOP);
            }
            // Compound drawables come as four slots, left, top, right and bottom; empty slots are
            // null and skipped.
            Drawable[] compoundDrawables = getCompoundDrawables();
            int length = compoundDrawables.length;
            int i = 0;
            while (i < length) {
                Drawable drawable = compoundDrawables[i];
                if (drawable != null) {
                    drawable.setColorFilter(colorForState, PorterDuff.Mode.SRC_ATOP);
                }
                i++;
            }
            invalidate();
        }
    }

    private void readTint(Context context, AttributeSet attributeSet, int i) {
        // The constructor's style argument is used as the default style attribute for the lookup.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.TintableButton, i, 0);
        if (obtainStyledAttributes != null) {
            this.tint = obtainStyledAttributes.getColorStateList(ResourceStyleables.TintableButton_tintColorStateList);
            if (this.tint == null) {
                this.tint = context.getResources().getColorStateList(ColorResources.default_tint_color_state_list);
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyTint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        // Runs after the superclass has handled the touch and may have changed the pressed state.
        applyTint();
        return onTouchEvent;
    }
}
