/*
 * Small stand-in for the outside pull-to-refresh library's list, written for this project from the
 * calls the app makes. It wraps a ListView whose one header row is the pull-down indicator, with a
 * pull-up indicator below the list and an optional empty view laid over the list.
 *
 * Dragging down while the list is at its top, far enough, and letting go calls
 * onPullDownToRefresh(); with mode BOTH, dragging up while it is at its end calls onPullUpToRefresh().
 * The indicator then shows a loading text until onRefreshComplete() says the refresh is done.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

public class PullToRefreshListView extends LinearLayout {

    private static final int NONE = 0;
    private static final int FROM_START = 1;
    private static final int FROM_END = 2;

    private final ListView listView;
    private final FrameLayout frame;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2 listener;
    private ListAdapter adapter;
    private View emptyView;
    private final DataSetObserver emptyObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    private int pulling = NONE;
    private boolean refreshing;
    private float startY;
    private int pullHeight;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * density + 0.5f);

        frame = new FrameLayout(context);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        listView = new ListView(context);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // A list measures a row of height 0 at its content's height: the text view's own height holds it.
        header.setHeight(0);
        listView.addHeaderView(header, null, false);
        frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(emptyObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(emptyObserver);
        }
        listView.setAdapter(adapter);
        updateEmptyView();
    }

    /** Shown over the list while the adapter has no rows; a view without a parent is added here. */
    public void setEmptyView(View view) {
        if (emptyView != null && emptyView.getParent() == frame) {
            frame.removeView(emptyView);
        }
        emptyView = view;
        if (view != null && view.getParent() == null) {
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    public ListView getRefreshableView() {
        return listView;
    }

    /** The refresh is done: hides the indicators and allows the next pull. */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = NONE;
        setIndicatorHeight(header, 0);
        setIndicatorHeight(footer, 0);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = adapter == null || adapter.getCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    private boolean atTop() {
        // Row 0 is the header, which has no height while idle: the list is also at its top when
        // the first row below it starts at the top edge.
        View first = listView.getChildAt(0);
        return first == null || listView.getFirstVisiblePosition() <= 1 && first.getTop() >= listView.getPaddingTop();
    }

    private boolean atEnd() {
        return !listView.canScrollVertically(1);
    }

    /** Starts a pull when the finger has moved past the slop towards a pullable edge. */
    private boolean startPull(float y) {
        if (refreshing || mode == null) {
            return false;
        }
        float dy = y - startY;
        if (dy > touchSlop && atTop()) {
            pulling = FROM_START;
        } else if (dy < -touchSlop && mode == Mode.BOTH && atEnd()) {
            pulling = FROM_END;
        } else {
            return false;
        }
        startY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling != NONE || startPull(ev.getY());
            default:
                return pulling != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when nothing under the finger took the touch (an empty list).
                startY = ev.getY();
                pulling = NONE;
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pulling == NONE && !startPull(ev.getY())) {
                    return true;
                }
                float distance = ev.getY() - startY;
                pullHeight = (int) (Math.max(0f, pulling == FROM_START ? distance : -distance) / 2);
                TextView indicator = pulling == FROM_START ? header : footer;
                indicator.setText(pullHeight >= threshold ? "Release to refresh"
                        : (pulling == FROM_START ? "Pull down to refresh" : "Pull up to load more"));
                setIndicatorHeight(indicator, pullHeight);
                if (pulling == FROM_END) {
                    listView.setSelection(listView.getCount() - 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        int edge = pulling;
        pulling = NONE;
        if (edge == NONE) {
            return;
        }
        TextView indicator = edge == FROM_START ? header : footer;
        if (up && pullHeight >= threshold && listener != null) {
            refreshing = true;
            indicator.setText("Loading\u2026");
            setIndicatorHeight(indicator, threshold);
            pullHeight = 0;
            if (edge == FROM_START) {
                listener.onPullDownToRefresh();
            } else {
                listener.onPullUpToRefresh();
            }
        } else {
            pullHeight = 0;
            setIndicatorHeight(indicator, 0);
        }
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        indicator.setHeight(height);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            indicator.setLayoutParams(params);
        }
        if (indicator == header && emptyView != null) {
            // The empty view moves down with the header so the indicator stays visible.
            emptyView.setTranslationY(height);
        }
    }
}
