/*
 * Small stand-in for the outside paged drag-and-drop grid library, written for this project from
 * the calls the app makes. It lays the adapter's tiles out in a grid, page after page from left to
 * right (a horizontal swipe changes the page). Tapping a tile calls the click listener. The
 * long-click listener in field longClickListener picks a tile up: it follows the finger, and
 * letting go over another tile calls swapItems(from, to), over the delete zone shown at the top
 * calls deleteItem(index) and then b(). notifyDataSetChanged() reads the tiles from the adapter
 * again.
 */
package ca.laplanete.mobile.pageddragdropgrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class PagedDragDropGrid extends ViewGroup {

    private static final int DEFAULT_COLUMNS = 3;
    private static final long EDGE_FLIP_DELAY = 700L;

    /** Starts dragging the tile it is given; false when the view is not a tile of this grid. */
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return startDrag(v);
        }
    };

    private final View.OnClickListener tileClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null && dragView == null) {
                clickListener.onClick(v);
            }
        }
    };

    private final Runnable edgeFlip = new Runnable() {
        @Override
        public void run() {
            edgeFlipPending = false;
            if (dragView == null) {
                return;
            }
            int page = currentPage + edgeDirection;
            if (page >= 0 && page < pageCount) {
                showPage(page);
                moveDragView();
            }
        }
    };

    private PagedDragDropGridAdapter adapter;
    private View.OnClickListener clickListener;

    private final int touchSlop;
    private final int deleteZoneHeight;
    private final int edgeWidth;
    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zoneTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int columns = DEFAULT_COLUMNS;
    private int rowsPerPage = 1;
    private int cellWidth;
    private int cellHeight;
    private int pageCount = 1;
    private int currentPage;

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean swiping;

    private View dragView;
    private int dragIndex;
    private float dragStartX;
    private float dragStartY;
    private int dragStartScroll;
    private boolean childrenCancelled;
    private boolean edgeFlipPending;
    private int edgeDirection;

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        deleteZoneHeight = (int) (48 * density + 0.5f);
        edgeWidth = (int) (32 * density + 0.5f);
        zonePaint.setColor(Color.argb(160, 200, 0, 0));
        zoneTextPaint.setColor(Color.WHITE);
        zoneTextPaint.setTextAlign(Paint.Align.CENTER);
        zoneTextPaint.setTextSize(16 * density);
        setWillNotDraw(false);
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** Reads every tile from the adapter again, in the adapter's order. */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            View tile = adapter.view(i);
            if (tile == null) {
                continue;
            }
            ViewParent parent = tile.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tile);
            }
            tile.setOnClickListener(tileClick);
            addView(tile);
        }
        requestLayout();
        invalidate();
    }

    private boolean startDrag(View v) {
        int index = indexOfChild(v);
        if (index < 0 || dragView != null) {
            return false;
        }
        dragView = v;
        dragIndex = index;
        dragStartX = lastX;
        dragStartY = lastY;
        dragStartScroll = getScrollX();
        childrenCancelled = false;
        v.setAlpha(0.7f);
        v.setScaleX(1.1f);
        v.setScaleY(1.1f);
        v.setTranslationZ(1000f);
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        if (dragView == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (!childrenCancelled) {
            // The tile that was pressed lets go; from here on the drag takes every event.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            childrenCancelled = true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView();
                checkEdge();
                break;
            case MotionEvent.ACTION_UP:
                drop(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveDragView() {
        dragView.setTranslationX(lastX + getScrollX() - (dragStartX + dragStartScroll));
        dragView.setTranslationY(lastY - dragStartY);
    }

    private void checkEdge() {
        int direction = 0;
        if (lastX > getWidth() - edgeWidth) {
            direction = 1;
        } else if (lastX < edgeWidth) {
            direction = -1;
        }
        if (direction == 0) {
            if (edgeFlipPending) {
                removeCallbacks(edgeFlip);
                edgeFlipPending = false;
            }
        } else if (!edgeFlipPending) {
            edgeDirection = direction;
            edgeFlipPending = true;
            postDelayed(edgeFlip, EDGE_FLIP_DELAY);
        }
    }

    private void drop(boolean released) {
        View v = dragView;
        int from = dragIndex;
        dragView = null;
        removeCallbacks(edgeFlip);
        edgeFlipPending = false;
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setTranslationZ(0f);
        invalidate();
        if (!released || adapter == null) {
            return;
        }
        if (lastY < deleteZoneHeight) {
            adapter.deleteItem(from);
            adapter.b();
            notifyDataSetChanged();
            return;
        }
        int to = indexAt(lastX, lastY);
        if (to >= 0 && to != from) {
            adapter.swapItems(from, to);
            notifyDataSetChanged();
        }
    }

    /** The tile index under a point of the visible page, or -1. */
    private int indexAt(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) {
            return -1;
        }
        int col = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || col >= columns || row >= rowsPerPage) {
            return -1;
        }
        int index = currentPage * columns * rowsPerPage + row * columns + col;
        return index < getChildCount() ? index : -1;
    }

    private void showPage(int page) {
        currentPage = page;
        scrollTo(page * getWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return swiping || startSwipe(ev);
            default:
                return swiping;
        }
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (pageCount > 1 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    int max = (pageCount - 1) * getWidth();
                    int x = (int) (currentPage * getWidth() - (ev.getX() - downX));
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float dx = ev.getX() - downX;
                    int page = currentPage;
                    if (dx < -getWidth() / 4f && page < pageCount - 1) {
                        page++;
                    } else if (dx > getWidth() / 4f && page > 0) {
                        page--;
                    }
                    showPage(page);
                }
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View first = count > 0 ? getChildAt(0) : null;
        LayoutParams firstParams = first != null ? first.getLayoutParams() : null;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && firstParams != null
                && firstParams.width > 0) {
            width = firstParams.width * DEFAULT_COLUMNS + getPaddingLeft() + getPaddingRight();
        }
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        columns = DEFAULT_COLUMNS;
        if (firstParams != null && firstParams.width > 0) {
            columns = Math.max(1, innerWidth / firstParams.width);
        }
        cellWidth = innerWidth / columns;
        cellHeight = firstParams != null && firstParams.height > 0 ? firstParams.height : cellWidth;
        int totalRows = (count + columns - 1) / columns;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int needed = totalRows * cellHeight + getPaddingTop() + getPaddingBottom();
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, needed);
        } else {
            height = needed;
        }
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        rowsPerPage = cellHeight > 0 ? Math.max(1, innerHeight / cellHeight) : 1;
        int perPage = columns * rowsPerPage;
        pageCount = Math.max(1, (count + perPage - 1) / perPage);
        if (currentPage >= pageCount) {
            currentPage = pageCount - 1;
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            child.measure(cellSpec(params.width, cellWidth), cellSpec(params.height, cellHeight));
        }
        setMeasuredDimension(width, height);
    }

    private static int cellSpec(int size, int cell) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(size, cell), MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(cell, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int perPage = columns * rowsPerPage;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int page = i / perPage;
            int position = i % perPage;
            int row = position / columns;
            int col = position % columns;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left = page * width + getPaddingLeft() + col * cellWidth + (cellWidth - childWidth) / 2;
            int top = getPaddingTop() + row * cellHeight + (cellHeight - childHeight) / 2;
            child.layout(left, top, left + childWidth, top + childHeight);
        }
        if (dragView == null && !swiping) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragView != null) {
            // The delete zone, across the top of the visible page while a tile is dragged.
            float left = getScrollX();
            float right = left + getWidth();
            canvas.drawRect(left, 0, right, deleteZoneHeight, zonePaint);
            float baseline = (deleteZoneHeight - zoneTextPaint.ascent() - zoneTextPaint.descent()) / 2;
            canvas.drawText("Drop here to delete", (left + right) / 2, baseline, zoneTextPaint);
        }
    }
}
