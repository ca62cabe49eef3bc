/*
 * Displays one keno draw record: 20 ball numbers in two rows, a row of element names ending in a
 * sum line, and a placeholder with its own animator when there is no record. When setRecord is
 * called with animated true, the record views are hidden and the balls are revealed one at a time.
 * Each number pops up in a central number view while a running sum counts up, and this view
 * listens to its own animators, so onAnimationEnd drives each next step. After the last ball the
 * total gets a larger reveal, then every record view is shown again. An optional interrupt
 * listener can end the sequence after any ball.
 */
package com.lanvofen.android.keno.lib.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.AnimatorResources;
import com.lanvofen.android.keno.lib.ElementNames;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.WinRecord;

import java.util.List;

public class MarketRecordView extends RelativeLayout implements Animator.AnimatorListener {
    /**
     * True while a reveal sequence runs; it stops setRecord from restarting one and lets
     * resetRecordViews act only once per sequence.
     */
    boolean animating;
    /**
     * Position in record.balls of the number now animating; when its animation ends, that ball is
     * made visible in its row.
     */
    int ballIndex;
    Animator holderAnimator;
    /**
     * Consulted after every ball; a null listener never interrupts.
     */
    AnimatorInterruptListener interruptListener;
    ViewGroup line1;
    ViewGroup line2;
    TextView numberView;
    /**
     * Created on first use and reused for every ball; its end events drive the sequence through
     * onAnimationEnd.
     */
    Animator numberAnimator;
    View placeHolder;
    WinRecord record;
    Animator resultAnimator;
    /**
     * Sum of the balls revealed so far in the current sequence, mirrored into sumView.
     */
    int runningSum;
    RecordAnimatedTextView sumView;
    View title;
    ViewGroup words;

    public MarketRecordView(Context context) {
        super(context);
        // Only the animator is loaded here; its target is set in onFinishInflate once the
        // placeholder has been found.
        this.holderAnimator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_record_holder);
    }

    public MarketRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.holderAnimator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_record_holder);
    }

    public MarketRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.holderAnimator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_record_holder);
    }

    // The number pops in, grows slowly, then grows further while fading out.
    private Animator createRevealAnimator(boolean isResult) {
        // Keyframe fractions: for a ball, the pop ends at 1/7 of 700 ms (100 ms) and the slow
        // growth ends at 1/7 + 4/7 = 5/7 (500 ms); for the result, at 1/15 of 1500 ms (100 ms) and
        // at 1/15 + 0.8 (1300 ms).
        float scaleAccelerated = 0.14285715f;
        float scaleStopped = isResult ? 0.8f : 0.5714286f;
        int duration = isResult ? 1500 : 700;
        if (isResult) {
            scaleAccelerated = 0.06666667f;
        }
        Keyframe k0 = Keyframe.ofFloat(0.0f, 0.0f);
        Keyframe k1 = Keyframe.ofFloat(scaleAccelerated, isResult ? 0.9f : 0.7f);
        Keyframe k2 = Keyframe.ofFloat(scaleAccelerated + scaleStopped, isResult ? 1.0f : 0.8f);
        Keyframe k3 = Keyframe.ofFloat(1.0f, isResult ? 2.0f : 1.6f);
        PropertyValuesHolder phX = PropertyValuesHolder.ofKeyframe("scaleX", new Keyframe[]{k0, k1, k2, k3});
        PropertyValuesHolder phY = PropertyValuesHolder.ofKeyframe("scaleY", new Keyframe[]{k0, k1, k2, k3});
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this.numberView, new PropertyValuesHolder[]{phX});
        anim.setDuration((long) duration);
        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(this.numberView, new PropertyValuesHolder[]{phY});
        anim2.setDuration((long) duration);
        Keyframe k02 = Keyframe.ofFloat(0.0f, 0.6f);
        Keyframe k12 = Keyframe.ofFloat(1.0f, 0.0f);
        // The fade starts where the slow growth ends: round(5/7 × 700) = 500 ms for a ball,
        // leaving 200 ms of fade; for the result it starts at 1300 ms and also lasts 200 ms.
        int alphaStart = Math.round((scaleAccelerated + scaleStopped) * ((float) duration));
        // Alpha starts at 0.6, so the number dims a step when the fade begins.
        PropertyValuesHolder phAlpha = PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{k02, k12});
        ObjectAnimator anim3 = ObjectAnimator.ofPropertyValuesHolder(this.numberView, new PropertyValuesHolder[]{phAlpha});
        anim3.setDuration((long) (duration - alphaStart));
        anim3.setStartDelay((long) alphaStart);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{anim, anim2, anim3});
        return set;
    }

    private TextView getBallView(int index) {
        // Indices 0 to 9 are in line1 and 10 to 19 in line2; for example, index 13 is child 3 of
        // line2.
        if (index > 9) {
            return (TextView) this.line2.getChildAt(index - 10);
        }
        return (TextView) this.line1.getChildAt(index);
    }

    private void showNextNumber() {
        // Requires a numeric string at ballIndex; anything else makes parseInt throw
        // NumberFormatException.
        int value = Integer.parseInt((String) this.record.balls.get(this.ballIndex));
        // The previous reveal faded the number view to 0, so full opacity is restored first.
        this.numberView.setAlpha(1.0f);
        String valueStr = null;
        // Single-digit values get a leading zero, so 7 is shown as "07".
        if (value < 10) {
            valueStr = String.format("0%d", new Object[]{Integer.valueOf(value)});
        } else {
            valueStr = String.valueOf(value);
        }
        this.numberView.setText(valueStr);
        this.numberAnimator.start();
        // The sum is updated when a ball starts animating, so sumView already includes the ball on
        // screen.
        this.runningSum += value;
        this.sumView.setValue(this.runningSum);
    }

    private void resetRecordViews() {
        // Returns to the static state: every record view is shown, and the number and sum views
        // are hidden.
        if (this.animating) {
            this.animating = false;
            if (this.sumView.getValue() != 0) {
                this.sumView.setValue(0);
            }
            setRecordViewsVisible(true);
            this.numberView.setVisibility(View.INVISIBLE);
            this.sumView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null record shows the placeholder and starts or stops its animation according to animated.
     * Balls are filled in only when balls has exactly 20 entries, and element names only when
     * getDrawnNumbers gives 6 values.
     */
    public final void setRecord(WinRecord winRecord, boolean animated) {
        this.record = winRecord;
        if (this.record == null) {
            setRecordViewsVisible(false);
            if (this.placeHolder.getVisibility() != View.VISIBLE) {
                this.placeHolder.setVisibility(View.VISIBLE);
            }
            if (animated && !this.holderAnimator.isStarted()) {
                this.holderAnimator.start();
            } else if (!animated && this.holderAnimator.isStarted()) {
                this.holderAnimator.end();
            }
        } else {
            if (this.placeHolder.getVisibility() == View.VISIBLE) {
                this.placeHolder.setVisibility(View.INVISIBLE);
            }
            if (this.holderAnimator.isStarted()) {
                this.holderAnimator.end();
            }
            List<String> ballValue = this.record.balls;
            // Ball texts are written only when there are exactly 20 values, filling both rows;
            // single-character values get a leading zero, so "5" becomes "05".
            if (!(ballValue == null || 20 != ballValue.size())) {
                int i;
                for (i = 0; i < ballValue.size(); i++) {
                    String buffer = (String) ballValue.get(i);
                    TextView ball = getBallView(i);
                    if (buffer.length() < 2) {
                        ball.setText(String.format("0%s", new Object[]{buffer}));
                    } else {
                        ball.setText(buffer);
                    }
                }
                int[] wordValue = this.record.getDrawnNumbers();
                if (!(wordValue == null || 6 != wordValue.length)) {
                    // Word slot i takes drawn value wordIndices[i], so the slots show values 0, 3,
                    // 1, 2 and 5 in that order. Names go into the even children 0 to 8 of words,
                    // and the last child holds the sum text.
                    int[] wordIndices = new int[]{0, 3, 1, 2, 5};
                    for (i = 0; i < 5; i++) {
                        int element = wordValue[wordIndices[i]];
                        ((TextView) this.words.getChildAt(i * 2)).setText(ElementNames.getElementName(element));
                    }
                    getWordSum().setText(getResources().getString(ResourceStrings.market_record_sum_fmt,
                            new Object[]{Integer.valueOf(this.record.sum)}));
                }
            }
            // Without animation everything shows at once. If a sequence is already running, it is
            // left alone: only the stored record changes, and the balls that follow are read from
            // the new record.
            if (!animated) {
                setRecordViewsVisible(true);
            } else if (!this.animating) {
                this.animating = true;
                setRecordViewsVisible(false);
                this.title.setVisibility(View.VISIBLE);
                this.numberView.setVisibility(View.VISIBLE);
                this.sumView.setVisibility(View.VISIBLE);
                // A fresh sequence starts from the first ball with a zero sum.
                this.ballIndex = 0;
                this.runningSum = 0;
                if (this.numberAnimator == null) {
                    // The animator targets numberView, so onFinishInflate must have run before the
                    // first animated record.
                    this.numberAnimator = createRevealAnimator(false);
                    this.numberAnimator.addListener(this);
                }
                // Here the record is non-null, so an empty or null balls ends the sequence at
                // once.
                if (this.record == null || this.record.balls == null || this.record.balls.size() == 0) {
                    resetRecordViews();
                } else {
                    showNextNumber();
                }
            }
        }
    }

    public AnimatorInterruptListener getAnimatorInterruptListener() {
        return this.interruptListener;
    }

    TextView getWordSum() {
        return (TextView) this.words.getChildAt(this.words.getChildCount() - 1);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * After a ball animation ends, that ball is shown in its row and the listener may stop the
     * sequence. Otherwise the next ball runs, or after the last ball the total is shown with the
     * result animator. The end of the result animator, or an accepted interrupt, resets the views;
     * end events from other animators, such as holderAnimator, are ignored.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        boolean canInterrupt = false;
        if (this.numberAnimator == animator) {
            getBallView(this.ballIndex).setVisibility(View.VISIBLE);
            // ++ballIndex runs only when record and balls are non-null, because &&
            // short-circuits.
            boolean hasNext = this.record != null && this.record.balls != null && ++this.ballIndex < this.record.balls.size();
            if (this.interruptListener != null) {
                canInterrupt = true;
            }
            // The listener receives the running sum and whether more balls remain; returning true
            // skips the rest of the sequence and resets the views at once.
            if (!(canInterrupt && this.interruptListener.accept(this.runningSum, hasNext))) {
                if (hasNext) {
                    showNextNumber();
                    return;
                }
                this.numberView.setAlpha(1.0f);
                // The total is read from sumView before it is cleared; for example, after balls 5
                // and 12 the number view shows "17".
                this.numberView.setText(String.valueOf(this.sumView.getValue()));
                this.sumView.setValue(0);
                if (this.resultAnimator == null) {
                    this.resultAnimator = createRevealAnimator(true);
                    this.resultAnimator.addListener(this);
                }
                this.resultAnimator.start();
                return;
            }
        } else if (this.resultAnimator != animator) {
            return;
        }
        resetRecordViews();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setRecord uses these views, so it must not run before inflation has finished.
        this.title = findViewById(KenoViewIds.title);
        this.line1 = (ViewGroup) findViewById(KenoViewIds.line1);
        this.line2 = (ViewGroup) findViewById(KenoViewIds.line2);
        this.words = (ViewGroup) findViewById(KenoViewIds.words);
        this.sumView = (RecordAnimatedTextView) findViewById(KenoViewIds.sum);
        this.numberView = (TextView) findViewById(KenoViewIds.number);
        this.placeHolder = findViewById(KenoViewIds.placeHolder);
        this.holderAnimator.setTarget(this.placeHolder);
        // Reapplies the stored record without animation; a null record shows the placeholder with
        // its animator stopped and hides the record views.
        setRecord(this.record, false);
    }

    public void setAnimatorInterruptListener(AnimatorInterruptListener listener) {
        this.interruptListener = listener;
    }

    void setRecordViewsVisible(boolean visible) {
        boolean alreadyVisible = true;
        // The visibility of words alone stands for the whole group, so balls shown one by one
        // during animation are made visible again together on reset.
        if (this.words.getVisibility() != View.VISIBLE) {
            alreadyVisible = false;
        }
        // Acts only on a change of state, and hidden means INVISIBLE so that the layout keeps its
        // space; the number, sum and placeholder views are not touched here.
        if (alreadyVisible != visible) {
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            this.title.setVisibility(visibility);
            for (int i = 0; i < this.line1.getChildCount(); i++) {
                this.line1.getChildAt(i).setVisibility(visibility);
            }
            for (int i = 0; i < this.line2.getChildCount(); i++) {
                this.line2.getChildAt(i).setVisibility(visibility);
            }
            this.words.setVisibility(visibility);
        }
    }
}
