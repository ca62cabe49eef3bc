/*
 * Small replacement for the outside vertical view pager library, written for this project from the
 * calls the app makes. It is a support-v4 ViewPager that pages up and down: touch events reach the
 * horizontal pager with x and y swapped, and every page is moved back from the horizontal strip
 * into a vertical one after any page transformer set by the caller has run.
 */
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(false, new VerticalTransformer(null));
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(swapXY(ev));
        swapXY(ev);
        return handled;
    }

    /** Swaps the event's axes, scaled to the view, so that a vertical drag reads as horizontal. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * Runs the caller's transformer, then cancels the horizontal paging offset and adds the
     * vertical one, so pages stack top to bottom.
     */
    private static final class VerticalTransformer implements PageTransformer {
        private final PageTransformer inner;

        VerticalTransformer(PageTransformer inner) {
            this.inner = inner;
        }

        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setTranslationY(0);
            if (inner != null) {
                inner.transformPage(page, position);
            }
            page.setTranslationX(page.getTranslationX() - page.getWidth() * position);
            page.setTranslationY(page.getTranslationY() + page.getHeight() * position);
        }
    }
}
