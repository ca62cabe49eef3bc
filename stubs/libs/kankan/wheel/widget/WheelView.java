/*
 * Small stand-in for the outside wheel widget library's wheel, written for this project from the
 * calls the app makes. It shows the adapter's items in a vertical column, the current one in the
 * middle between two lines. Dragging or flinging turns the wheel: it tells the listeners in
 * scrollingListeners when the user starts turning it, the listeners in changingListeners each time
 * the item in the middle changes, and the listeners in scrollingListeners again when it has come to
 * rest on an item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Unlike the library's wheel, which is a plain View that lays out and draws its item views itself,
 * this one is a ViewGroup: it adds the item views near the current item as real children, measures
 * each to one item height and moves them by the scroll offset.
 */
public class WheelView extends ViewGroup {

    private static final int JUSTIFY_DURATION = 300;

    /** Told when turning starts and when the wheel has come to rest on an item. */
    public final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /** Told the new index whenever the current item changes. */
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    /** How far the items are moved down from their resting place, in pixels. */
    private int offset;
    private int itemHeight;
    private final int defaultItemHeight;

    private final SparseArray<View> itemViews = new SparseArray<>();
    /** For each child, its distance in items from the current item. */
    private final List<Integer> childSteps = new ArrayList<>();

    private final GestureDetector gestures;
    private final Scroller scroller;
    private int lastScrollerY;
    private boolean justifying;
    private boolean scrolling;
    private final Paint linePaint = new Paint();

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollerY;
                lastScrollerY = y;
                if (delta != 0) {
                    scrollItems(delta);
                }
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!justifying && offset != 0) {
                justify();
            } else {
                justifying = false;
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    removeCallbacks(animation);
                    justifying = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                justifying = false;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postOnAnimation(animation);
                return true;
            }
        });
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f);
        setWillNotDraw(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems();
        requestLayout();
    }

    /**
     * The library's setViewAdapter takes any WheelViewAdapter; this one accepts only
     * AbstractWheelTextAdapter.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        itemViews.clear();
        currentItem = 0;
        offset = 0;
        rebuildItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // The library passes the wheel to onScrollingStarted; this one passes nothing.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted();
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** Moves the items down by delta pixels (up when negative), changing the current item. */
    private void scrollItems(int delta) {
        int count = itemCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int item = currentItem;
        int newOffset = offset + delta;
        while (newOffset > itemHeight / 2) {
            if (!cyclic && item == 0) {
                break;
            }
            item = (item - 1 + count) % count;
            newOffset -= itemHeight;
        }
        while (newOffset < -itemHeight / 2) {
            if (!cyclic && item == count - 1) {
                break;
            }
            item = (item + 1) % count;
            newOffset += itemHeight;
        }
        if (!cyclic && ((item == 0 && newOffset > 0) || (item == count - 1 && newOffset < 0))) {
            // No item beyond the ends of a wheel that does not wrap.
            newOffset = 0;
            if (!justifying) {
                scroller.forceFinished(true);
            }
        }
        offset = newOffset;
        if (item != currentItem) {
            currentItem = item;
            rebuildItems();
            // The library's changed listener also gets the wheel and the old index; this one gets
            // only the new index.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(item);
            }
        }
        positionItems();
        invalidate();
    }

    /** Slides the current item back to the middle. */
    private void justify() {
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -offset, JUSTIFY_DURATION);
        postOnAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            // Let go without a fling: settle on the nearest item.
            if (offset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
        return true;
    }

    /** Puts the views of the items around the current one in place of the old ones. */
    private void rebuildItems() {
        removeAllViewsInLayout();
        childSteps.clear();
        int count = itemCount();
        if (count == 0) {
            invalidate();
            return;
        }
        int half = visibleItems / 2 + 1;
        // Nearest steps first, so that with few items on a cyclic wheel each item is placed where
        // it is closest to the middle.
        for (int distance = 0; distance <= half; distance++) {
            for (int step = -distance; step <= distance; step += Math.max(1, 2 * distance)) {
                addItem(step, count);
            }
        }
        measureItems(getMeasuredWidth());
        positionItems();
        invalidate();
    }

    private void addItem(int step, int count) {
        int index = currentItem + step;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        View view = itemViews.get(index);
        if (view == null) {
            view = adapter.getItem(index, this);
            itemViews.put(index, view);
        }
        if (view.getParent() != null) {
            return;
        }
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(view, -1, params, true);
        childSteps.add(step);
    }

    private void measureItems(int width) {
        if (width <= 0 || itemHeight <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    private void positionItems() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || itemHeight <= 0) {
            return;
        }
        int centerTop = (height - itemHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int top = centerTop + childSteps.get(i) * itemHeight + offset;
            getChildAt(i).layout(0, top, width, top + itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = 0;
        int measuredWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMode == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = Math.max(measuredHeight, child.getMeasuredHeight());
            measuredWidth = Math.max(measuredWidth, child.getMeasuredWidth());
        }
        itemHeight = measuredHeight > 0 ? measuredHeight : defaultItemHeight;
        if (widthMode != MeasureSpec.EXACTLY) {
            int wanted = measuredWidth + getPaddingLeft() + getPaddingRight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, wanted) : wanted;
        }
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        measureItems(width);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
        // The library's wheel marks the middle with a centre drawable and shades the top and
        // bottom; this one only draws two gray lines.
        if (itemHeight > 0) {
            // Lines above and below the current item.
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
