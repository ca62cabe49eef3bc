/*
 * A four-digit counter made of four TextView children, ordered thousands, hundreds, tens and ones.
 * setValue splits the number into decimal digits and hides leading positions. For each shown digit
 * that appears or changes, it plays an animator loaded from resources. The value field records
 * what is shown, so setting the same value again does nothing.
 */
package com.lanvofen.android.keno.lib.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.AnimatorResources;

public class RecordAnimatedTextView extends LinearLayout {
    TextView hundredsView;
    TextView onesView;
    TextView tensView;
    TextView thousandsView;
    int value;

    public RecordAnimatedTextView(Context context) {
        super(context);
    }

    public RecordAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAnimatedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void animateDigit(TextView view, String digit) {
        // The digit animates only when its view was hidden or its text differs; a fresh Animator
        // is loaded for every such call.
        boolean show;
        boolean changeDigit = true;
        if (view.getVisibility() != View.VISIBLE) {
            show = true;
        } else {
            show = false;
        }
        if (digit.equals(view.getText())) {
            changeDigit = false;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        if (changeDigit) {
            view.setText(digit);
        }
        if (show || changeDigit) {
            Animator anim = AnimatorInflater.loadAnimator(getContext(), AnimatorResources.animator_record_text);
            anim.setTarget(view);
            anim.start();
        }
    }

    public int getValue() {
        return this.value;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must supply exactly these four TextViews in this order, and setValue needs
        // them, so inflation must finish first.
        this.thousandsView = (TextView) getChildAt(0);
        this.hundredsView = (TextView) getChildAt(1);
        this.tensView = (TextView) getChildAt(2);
        this.onesView = (TextView) getChildAt(3);
    }

    public void setValue(int value) {
        // value starts at 0, so calling setValue(0) on a new view leaves the digits as they were
        // inflated.
        if (this.value != value) {
            // Example: 305 hides the thousands and shows "3", "0" and "5". 12345 shows 2345,
            // because each digit is taken mod 10. A value of 0 hides all four digits.
            String thousandsValue = String.valueOf((value / 1000) % 10);
            String hundredsValue = String.valueOf((value / 100) % 10);
            String tensValue = String.valueOf((value / 10) % 10);
            String onesValue = String.valueOf(value % 10);
            if (value < 1000) {
                this.thousandsView.setVisibility(View.INVISIBLE);
            } else {
                animateDigit(this.thousandsView, thousandsValue);
            }
            if (value < 100) {
                this.hundredsView.setVisibility(View.INVISIBLE);
            } else {
                animateDigit(this.hundredsView, hundredsValue);
            }
            if (value < 10) {
                this.tensView.setVisibility(View.INVISIBLE);
            } else {
                animateDigit(this.tensView, tensValue);
            }
            if (value == 0) {
                this.onesView.setVisibility(View.INVISIBLE);
            } else {
                animateDigit(this.onesView, onesValue);
            }
            this.value = value;
        }
    }
}
