/*
 * Small stand-in for the outside popover library's view, written for this project from the calls
 * the app makes (lib/util/PopoverPresenter fills it in and places its content and arrow). The view
 * covers its container; touching it outside the content, or dissmissPopover() (so spelt in the
 * library), dismisses it and tells the delegate. Without a content view it makes an empty frame
 * with the id popoverContainer, into which the app adds its fragments.
 *
 * Fields, as PopoverPresenter uses them: delegate, contentView, superview (the container),
 * contentSizeForViewInPopover (the most room the content may take, 0 for no limit), possibleRects
 * (the candidate content rectangles keyed by direction bit: 1 below, 2 above, 4 right, 8 left of
 * the origin), popoverLayoutRect (the container's rectangle on screen), and the arrow drawables
 * popoverArrowUpDrawable, popoverArrowDownDrawable, popoverArrowLeftDrawable and
 * popoverArrowRightDrawable, for the content below, above, right and left of the origin.
 */
package com.daniel.lupianez.casares;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoViewIds;

import java.util.HashMap;
import java.util.Map;

public class PopoverView extends RelativeLayout {

    /** The delegate of the popover. */
    public interface PopoverViewDelegate {
        /** The popover is about to be shown. */
        void popoverViewWillShow(PopoverView popover);

        /** The popover was dismissed. */
        void popoverViewDidDismiss();
    }

    public PopoverViewDelegate delegate;
    public View contentView;
    public ViewGroup superview;
    public Point contentSizeForViewInPopover = new Point();
    public Map<Integer, Rect> possibleRects = new HashMap<>();
    public Rect popoverLayoutRect = new Rect();
    public int popoverArrowUpDrawable = DrawableRes.icon_popover_arrow_up;
    public int popoverArrowDownDrawable = DrawableRes.icon_popover_arrow_down;
    public int popoverArrowLeftDrawable = DrawableRes.icon_popover_arrow_left;
    public int popoverArrowRightDrawable = DrawableRes.icon_popover_arrow_right;

    private final Rect hit = new Rect();

    public PopoverView(Context context, View content) {
        super(context);
        if (content == null) {
            // No content given: an empty frame that the caller fills with fragments by its id.
            FrameLayout frame = new FrameLayout(context);
            frame.setId(KenoViewIds.popoverContainer);
            content = frame;
        }
        this.contentView = content;
    }

    public void setContentSizeForViewInPopover(Point size) {
        // A copy, so later changes to the caller's point do not move the popover.
        contentSizeForViewInPopover = size == null ? new Point() : new Point(size);
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The direction whose candidate rectangle in possibleRects has the largest area; on a tie the
     * first of below, above, right, left. Null when possibleRects is empty.
     */
    public Integer getBestRect() {
        Integer best = null;
        long bestArea = -1;
        int[] order = {1, 2, 4, 8};
        for (int key : order) {
            Rect rect = possibleRects.get(key);
            if (rect == null) {
                continue;
            }
            long area = (long) Math.max(0, rect.width()) * Math.max(0, rect.height());
            if (area > bestArea) {
                bestArea = area;
                best = key;
            }
        }
        return best;
    }

    /** The view's rectangle in screen coordinates. */
    public static Rect getFrameForView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /** Removes the popover from its container and tells the delegate. */
    public void dissmissPopover() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (delegate != null) {
            delegate.popoverViewDidDismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean inside = false;
            if (contentView != null && contentView.getParent() == this) {
                contentView.getHitRect(hit);
                inside = hit.contains((int) event.getX(), (int) event.getY());
            }
            if (!inside) {
                dissmissPopover();
            }
        }
        // The popover keeps every touch from the views under it.
        return true;
    }
}
