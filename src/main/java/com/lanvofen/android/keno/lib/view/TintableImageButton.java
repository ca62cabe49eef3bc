/*
 * An ImageButton tinted like TintableButton: the color its tint list gives for the current
 * drawable state is set as a SRC_ATOP filter on both the image and the background, on every state
 * change and after every touch event. It reads the same TintableButton attributes, falling back to
 * the default tint list.
 */
package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.ResourceStyleables;

public class TintableImageButton extends ImageButton {
    private ColorStateList tint;

    public TintableImageButton(Context context) {
        super(context);
        // Built in code there are no attributes, so the default tint list is used directly.
        this.tint = context.getResources().getColorStateList(ColorResources.default_tint_color_state_list);
    }

    public TintableImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readTint(context, attributeSet, 0);
    }

    public TintableImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readTint(context, attributeSet, i);
    }

    private void applyTint() {
        if (this.tint != null) {
            // An uncovered state yields 0, a transparent filter that leaves image and background
            // unchanged under SRC_ATOP.
            int colorForState = this.tint.getColorForState(getDrawableState(), 0);
            setColorFilter(colorForState, PorterDuff.Mode.SRC_ATOP);
            Drawable background = getBackground();
            if (background != null) {
                background.setColorFilter(colorForState, PorterDuff.Mode.SRC_ATOP);
            }
            invalidate();
        }
    }

    private void readTint(Context context, AttributeSet attributeSet, int i) {
        // Uses the TintableButton styleable, so both button types accept one tintColorStateList
        // attribute.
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
