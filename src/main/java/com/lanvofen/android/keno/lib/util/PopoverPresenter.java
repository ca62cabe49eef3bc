/*
 * Collects the settings for a PopoverView and shows it over a container. The popover fills the
 * container, and one candidate rect for the content is computed for each direction bit set in
 * arrowMask. popoverView.getBestRect() picks one of those rects, the content view is placed in it,
 * and an arrow image pointing at the bounds rect is added beside it. A fragment, if set, is then
 * committed into the popover container view. Callers set the fields before show runs; show reads
 * them and changes none of them.
 */
package com.lanvofen.android.keno.lib.util;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daniel.lupianez.casares.PopoverView;
import com.lanvofen.android.keno.lib.KenoViewIds;

import java.util.HashMap;
import java.util.Map;

public final class PopoverPresenter {
  /**
   * Context for the new PopoverView and source of the fragment manager used when fragment is set.
   */
  Activity activity;

  /**
   * Placed inside the popover at the chosen rect; a positive contentSize x or y caps that rect's
   * width or height.
   */
  public View contentView;
  /**
   * Receives the popover as a match-parent child; show dereferences it without a null check.
   */
  public ViewGroup container;
  public String fragmentTag;
  public Fragment fragment;

  /**
   * The rect the popover points at. It must share the coordinate space of the rect getFrameForView
   * returns, since every position subtracts that rect's left or top.
   */
  public Rect bounds;
  /**
   * Direction bits: 1 below, 2 above, 4 right, 8 left; the default 15 allows all four.
   */
  public int arrowMask = 15;
  public Point contentSize;
  public PopoverView.PopoverViewDelegate delegate;

  public PopoverPresenter(Activity a) {
    this.activity = a;
  }

  public final void show() {
    // Stays 0 when no direction matches, since the fallback arrow branch assigns no height.
    int arrowHeight = 0;
    PopoverView popoverView = new PopoverView(activity, contentView);
    popoverView.setContentSizeForViewInPopover(contentSize);
    popoverView.setDelegate(delegate);
    ViewGroup group = this.container;
    Rect origin = this.bounds;
    int directions = arrowMask;
    // The delegate hears popoverViewWillShow before the popover is attached or laid out.
    if (popoverView.delegate != null) {
      popoverView.delegate.popoverViewWillShow(popoverView);
    }
    popoverView.superview = group;
    // The popover fills the container, so candidate rects are offsets from the layout rect's edges.
    group.addView(popoverView, new ViewGroup.LayoutParams(-1, -1));
    popoverView.popoverLayoutRect = PopoverView.getFrameForView(popoverView.superview);
    popoverView.possibleRects = new HashMap<>();

    // Candidate rect below the origin
    if ((directions & 1) != 0) {
      // Each allowed direction stores one candidate rect in possibleRects under its bit.
      Map rects = popoverView.possibleRects;
      Integer key = 1;
      int width = popoverView.popoverLayoutRect.width();
      if (width < 0) {
        width = 0;
      }
      // Space from the origin's bottom to the layout rect's bottom: its top 0, height 800, origin
      // bottom 300 gives 500.
      int height = popoverView.popoverLayoutRect.height() - (origin.bottom - popoverView.popoverLayoutRect.top);
      if (height < 0) {
        height = 0;
      }
      // A positive x or y of contentSizeForViewInPopover smaller than the available space caps the
      // candidate's width or height.
      if (popoverView.contentSizeForViewInPopover.x > 0 && popoverView.contentSizeForViewInPopover.x < width) {
        width = popoverView.contentSizeForViewInPopover.x;
      }
      if (popoverView.contentSizeForViewInPopover.y > 0 && popoverView.contentSizeForViewInPopover.y < height) {
        height = popoverView.contentSizeForViewInPopover.y;
      }
      // Centres the rect on the origin, then clamps it inside the layout rect: centre 50, width 200
      // gives left -50, clamped to 0.
      int left = origin.centerX() - popoverView.popoverLayoutRect.left - width / 2;
      if (left < 0) {
        left = 0;
      } else if (left + width > popoverView.popoverLayoutRect.width()) {
        left = popoverView.popoverLayoutRect.width() - width;
      }
      // The rect's top sits on the origin's bottom edge, directly below it.
      int top = origin.bottom - popoverView.popoverLayoutRect.top;
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect above the origin
    if ((directions & 2) != 0) {
      Map rects = popoverView.possibleRects;
      Integer key = 2;
      // Above the origin the rect starts from the full layout width, and the content cap may then
      // narrow it.
      int width = popoverView.popoverLayoutRect.width();
      if (width < 0) {
        width = 0;
      }
      // Space between the layout rect's top and the origin's top; the rect ends flush above the origin.
      int height = origin.top - popoverView.popoverLayoutRect.top;
      if (height < 0) {
        height = 0;
      }
      if (popoverView.contentSizeForViewInPopover.x > 0 && popoverView.contentSizeForViewInPopover.x < width) {
        width = popoverView.contentSizeForViewInPopover.x;
      }
      if (popoverView.contentSizeForViewInPopover.y > 0 && popoverView.contentSizeForViewInPopover.y < height) {
        height = popoverView.contentSizeForViewInPopover.y;
      }
      int left = origin.centerX() - popoverView.popoverLayoutRect.left - width / 2;
      if (left < 0) {
        left = 0;
      } else if (left + width > popoverView.popoverLayoutRect.width()) {
        left = popoverView.popoverLayoutRect.width() - width;
      }
      // Example: origin top 300, layout top 0 and height 250 give top 50 and bottom 300.
      int top = origin.top - popoverView.popoverLayoutRect.top - height;
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect left of the origin
    if ((directions & 8) != 0) {
      Map rects = popoverView.possibleRects;
      Integer key = 8;
      // Width is the space between the layout rect's left edge and the origin's left edge.
      int width = origin.left - popoverView.popoverLayoutRect.left;
      if (width < 0) {
        width = 0;
      }
      int height = popoverView.popoverLayoutRect.height();
      if (height < 0) {
        height = 0;
      }
      if (popoverView.contentSizeForViewInPopover.x > 0 && popoverView.contentSizeForViewInPopover.x < width) {
        width = popoverView.contentSizeForViewInPopover.x;
      }
      if (popoverView.contentSizeForViewInPopover.y > 0 && popoverView.contentSizeForViewInPopover.y < height) {
        height = popoverView.contentSizeForViewInPopover.y;
      }
      // Ends flush at the origin's left: origin left 400, layout left 0 and width 150 give left
      // 250 and right 400. No horizontal clamp is applied here.
      int left = origin.left - popoverView.popoverLayoutRect.left - width;
      // Centres vertically on the origin and clamps within the layout rect's height, mirroring the
      // horizontal clamp above.
      int top = origin.centerY() - popoverView.popoverLayoutRect.top - height / 2;
      if (top < 0) {
        top = 0;
      } else if (top + height > popoverView.popoverLayoutRect.height()) {
        top = popoverView.popoverLayoutRect.height() - height;
      }
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect right of the origin
    if ((directions & 4) != 0) {
      Map rects = popoverView.possibleRects;
      Integer key = 4;
      // Space from the origin's right edge to the layout rect's right edge.
      int width = popoverView.popoverLayoutRect.width() - (origin.right - popoverView.popoverLayoutRect.left);
      if (width < 0) {
        width = 0;
      }
      int height = popoverView.popoverLayoutRect.height();
      if (height < 0) {
        height = 0;
      }
      if (popoverView.contentSizeForViewInPopover.x > 0 && popoverView.contentSizeForViewInPopover.x < width) {
        width = popoverView.contentSizeForViewInPopover.x;
      }
      if (popoverView.contentSizeForViewInPopover.y > 0 && popoverView.contentSizeForViewInPopover.y < height) {
        height = popoverView.contentSizeForViewInPopover.y;
      }
      // Starts at the origin's right edge; its top is clamped the same way as the left-side
      // rect's.
      int left = origin.right - popoverView.popoverLayoutRect.left;
      int top = origin.centerY() - popoverView.popoverLayoutRect.top - height / 2;
      if (top < 0) {
        top = 0;
      } else if (top + height > popoverView.popoverLayoutRect.height()) {
        top = popoverView.popoverLayoutRect.height() - height;
      }
      rects.put(key, new Rect(left, top, width + left, height + top));
    }

    // The chosen key must be one stored in possibleRects above, or rect is null and sizing throws.
    Integer bestRect = popoverView.getBestRect();
    Rect rect = (Rect) popoverView.possibleRects.get(bestRect);
    // The chosen rect's size becomes the content's layout size, and its left and top become
    // margins inside the popover.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
    params.leftMargin = rect.left;
    params.topMargin = rect.top;
    popoverView.addView(popoverView.contentView, params);

    ImageView arrowView = new ImageView(popoverView.getContext());
    Drawable arrow;
    int arrowWidth;
    int arrowLeft;
    int arrowTop;
    // The arrow drawable follows the chosen key: up for a rect below, down for above,
    // left-pointing for a rect on the right and right-pointing for one on the left.
    if (bestRect.intValue() == 1) {
      arrow = popoverView.getResources().getDrawable(popoverView.popoverArrowUpDrawable);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      // Centred on the origin: origin centre 240, arrow width 30 and layout left 0 give 225. Its
      // top equals the content rect's top.
      arrowLeft = origin.centerX() - arrowWidth / 2 - popoverView.popoverLayoutRect.left;
      arrowTop = origin.bottom - popoverView.popoverLayoutRect.top;
    } else if (bestRect.intValue() == 2) {
      arrow = popoverView.getResources().getDrawable(popoverView.popoverArrowDownDrawable);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.centerX() - arrowWidth / 2 - popoverView.popoverLayoutRect.left;
      // The arrow's bottom meets the origin's top edge.
      arrowTop = origin.top - arrowHeight - popoverView.popoverLayoutRect.top;
    } else if (bestRect.intValue() == 4) {
      arrow = popoverView.getResources().getDrawable(popoverView.popoverArrowLeftDrawable);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.right - popoverView.popoverLayoutRect.left;
      arrowTop = origin.centerY() - arrowHeight / 2 - popoverView.popoverLayoutRect.top;
    } else if (bestRect.intValue() == 8) {
      arrow = popoverView.getResources().getDrawable(popoverView.popoverArrowRightDrawable);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      // The arrow's right end meets the origin's left edge, and it is centred vertically on the
      // origin.
      arrowLeft = origin.left - arrowWidth - popoverView.popoverLayoutRect.left;
      arrowTop = origin.centerY() - arrowHeight / 2 - popoverView.popoverLayoutRect.top;
    } else {
      arrowWidth = 0;
      arrowLeft = 0;
      arrow = null;
      arrowTop = 0;
    }
    arrowView.setImageDrawable(arrow);
    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
    arrowParams.leftMargin = arrowLeft;
    arrowParams.topMargin = arrowTop;
    popoverView.addView(arrowView, arrowParams);
    if (popoverView.delegate != null) {
      PopoverView.PopoverViewDelegate popoverDelegate = popoverView.delegate;
    }

    // The activity's hierarchy must hold a view with the popoverContainer id when the transaction
    // runs, or the fragment manager throws. commit schedules the transaction rather than running
    // it at once.
    if (fragment != null) {
      activity.getFragmentManager().beginTransaction()
          .add(KenoViewIds.popoverContainer, fragment, fragmentTag)
          .commit();
    }
  }
}
