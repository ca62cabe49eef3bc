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

import com.lanvofen.android.keno.lib.KenoViewIds;

import java.util.HashMap;
import java.util.Map;

public final class PopoverPresenter {
  Activity activity;

  public View contentView;
  public ViewGroup container;
  public String fragmentTag;
  public Fragment fragment;

  public Rect bounds;
  /**
   * Direction bits: 1 below, 2 above, 4 right, 8 left; 15 allows all four.
   */
  public int arrowMask = 15;
  public Point contentSize;
  public com.a.a.a.c delegate;

  public PopoverPresenter(Activity a) {
    this.activity = a;
  }

  public final void show() {
    // Starts at 0 because the no-match branch leaves it unset.
    int arrowHeight = 0;
    com.a.a.a.a popoverView = new com.a.a.a.a(activity, contentView);
    popoverView.setContentSizeForViewInPopover(contentSize);
    popoverView.setDelegate(delegate);
    ViewGroup group = this.container;
    Rect origin = this.bounds;
    int directions = arrowMask;
    if (popoverView.f != null) {
      popoverView.f.a(popoverView);
    }
    popoverView.h = group;
    // The popover fills the container, so candidate rects are offsets from m's edges.
    group.addView(popoverView, new ViewGroup.LayoutParams(-1, -1));
    popoverView.m = com.a.a.a.a.a(popoverView.h);
    popoverView.j = new HashMap<>();

    // Candidate rect below the origin
    if ((directions & 1) != 0) {
      // Each allowed direction stores one candidate rect in j under its bit.
      Map rects = popoverView.j;
      Integer key = 1;
      int width = popoverView.m.width();
      if (width < 0) {
        width = 0;
      }
      // Space from the origin's bottom to m's bottom: m top 0, height 800, origin bottom 300 gives
      // 500.
      int height = popoverView.m.height() - (origin.bottom - popoverView.m.top);
      if (height < 0) {
        height = 0;
      }
      // A positive i.x or i.y smaller than the available space caps the candidate's width or
      // height.
      if (popoverView.i.x > 0 && popoverView.i.x < width) {
        width = popoverView.i.x;
      }
      if (popoverView.i.y > 0 && popoverView.i.y < height) {
        height = popoverView.i.y;
      }
      // Centres the rect on the origin, then clamps it inside m: centre 50, width 200 gives left
      // -50, clamped to 0.
      int left = origin.centerX() - popoverView.m.left - width / 2;
      if (left < 0) {
        left = 0;
      } else if (left + width > popoverView.m.width()) {
        left = popoverView.m.width() - width;
      }
      int top = origin.bottom - popoverView.m.top;
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect above the origin
    if ((directions & 2) != 0) {
      Map rects = popoverView.j;
      Integer key = 2;
      int width = popoverView.m.width();
      if (width < 0) {
        width = 0;
      }
      // Space between m's top and the origin's top; the rect ends flush above the origin.
      int height = origin.top - popoverView.m.top;
      if (height < 0) {
        height = 0;
      }
      if (popoverView.i.x > 0 && popoverView.i.x < width) {
        width = popoverView.i.x;
      }
      if (popoverView.i.y > 0 && popoverView.i.y < height) {
        height = popoverView.i.y;
      }
      int left = origin.centerX() - popoverView.m.left - width / 2;
      if (left < 0) {
        left = 0;
      } else if (left + width > popoverView.m.width()) {
        left = popoverView.m.width() - width;
      }
      int top = origin.top - popoverView.m.top - height;
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect left of the origin
    if ((directions & 8) != 0) {
      Map rects = popoverView.j;
      Integer key = 8;
      // Side candidates clamp only vertically; left is not clamped, so the rect ends exactly at
      // origin.left.
      int width = origin.left - popoverView.m.left;
      if (width < 0) {
        width = 0;
      }
      int height = popoverView.m.height();
      if (height < 0) {
        height = 0;
      }
      if (popoverView.i.x > 0 && popoverView.i.x < width) {
        width = popoverView.i.x;
      }
      if (popoverView.i.y > 0 && popoverView.i.y < height) {
        height = popoverView.i.y;
      }
      int left = origin.left - popoverView.m.left - width;
      // Centres vertically on the origin and clamps within m's height, mirroring the horizontal
      // clamp above.
      int top = origin.centerY() - popoverView.m.top - height / 2;
      if (top < 0) {
        top = 0;
      } else if (top + height > popoverView.m.height()) {
        top = popoverView.m.height() - height;
      }
      rects.put(key, new Rect(left, top, width + left, height + top));
    }
    // Candidate rect right of the origin
    if ((directions & 4) != 0) {
      Map rects = popoverView.j;
      Integer key = 4;
      // Space from the origin's right edge to m's right edge.
      int width = popoverView.m.width() - (origin.right - popoverView.m.left);
      if (width < 0) {
        width = 0;
      }
      int height = popoverView.m.height();
      if (height < 0) {
        height = 0;
      }
      if (popoverView.i.x > 0 && popoverView.i.x < width) {
        width = popoverView.i.x;
      }
      if (popoverView.i.y > 0 && popoverView.i.y < height) {
        height = popoverView.i.y;
      }
      int left = origin.right - popoverView.m.left;
      int top = origin.centerY() - popoverView.m.top - height / 2;
      if (top < 0) {
        top = 0;
      } else if (top + height > popoverView.m.height()) {
        top = popoverView.m.height() - height;
      }
      rects.put(key, new Rect(left, top, width + left, height + top));
    }

    // The chosen key must be one stored in j above, or rect is null and sizing throws.
    Integer bestRect = popoverView.getBestRect();
    Rect rect = (Rect) popoverView.j.get(bestRect);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
    params.leftMargin = rect.left;
    params.topMargin = rect.top;
    // Content is added before the arrow, so the arrow draws on top of it.
    popoverView.addView(popoverView.g, params);

    ImageView arrowView = new ImageView(popoverView.getContext());
    Drawable arrow;
    int arrowWidth;
    int arrowLeft;
    int arrowTop;
    // The arrow sits in the gap between the origin and the chosen rect, centred on the origin's
    // matching axis.
    if (bestRect.intValue() == 1) {
      arrow = popoverView.getResources().getDrawable(popoverView.n);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.centerX() - arrowWidth / 2 - popoverView.m.left;
      arrowTop = origin.bottom - popoverView.m.top;
    } else if (bestRect.intValue() == 2) {
      arrow = popoverView.getResources().getDrawable(popoverView.o);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.centerX() - arrowWidth / 2 - popoverView.m.left;
      arrowTop = origin.top - arrowHeight - popoverView.m.top;
    } else if (bestRect.intValue() == 4) {
      arrow = popoverView.getResources().getDrawable(popoverView.p);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.right - popoverView.m.left;
      arrowTop = origin.centerY() - arrowHeight / 2 - popoverView.m.top;
    } else if (bestRect.intValue() == 8) {
      arrow = popoverView.getResources().getDrawable(popoverView.q);
      arrowWidth = arrow.getIntrinsicWidth();
      arrowHeight = arrow.getIntrinsicHeight();
      arrowLeft = origin.left - arrowWidth - popoverView.m.left;
      arrowTop = origin.centerY() - arrowHeight / 2 - popoverView.m.top;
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
    if (popoverView.f != null) {
      com.a.a.a.c popoverDelegate = popoverView.f;
    }

    // The fragment is added only after the popover views are attached.
    if (fragment != null) {
      activity.getFragmentManager().beginTransaction()
          .add(KenoViewIds.popoverContainer, fragment, fragmentTag)
          .commit();
    }
  }
}
