/*
 * Pairs three int arrays with index constants that name positions in them. Each Name_attr constant
 * is an offset into the Name array: for example, RoadView_gridWidth = 10 picks RoadView[10], which
 * is 2130772002. Within each array the entries rise, and every position from 0 to length minus one
 * has exactly one index constant.
 */
package com.lanvofen.android.keno.lib;

public final class ResourceStyleables {
   /**
    * Has 21 entries, so the PullToRefresh_ indices cover 0 to 20; PullToRefresh_ptrMode = 4
    * selects 2130771981. Inserting or removing an entry shifts every later position, so the
    * indices would have to be renumbered with it.
    */
   public static final int[] PullToRefresh = new int[]{2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997};
   public static final int PullToRefresh_ptrAdapterViewBackground = 18;
   public static final int PullToRefresh_ptrAnimationStyle = 14;
   public static final int PullToRefresh_ptrCustomProgressDrawable = 10;
   public static final int PullToRefresh_ptrDrawable = 6;
   public static final int PullToRefresh_ptrDrawableBottom = 20;
   public static final int PullToRefresh_ptrDrawableEnd = 9;
   public static final int PullToRefresh_ptrDrawableRefreshBg = 7;
   public static final int PullToRefresh_ptrDrawableStart = 8;
   public static final int PullToRefresh_ptrDrawableTop = 19;
   public static final int PullToRefresh_ptrHeaderBackground = 1;
   public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
   public static final int PullToRefresh_ptrHeaderTextAppearance = 12;
   public static final int PullToRefresh_ptrHeaderTextColor = 2;
   public static final int PullToRefresh_ptrListViewExtrasEnabled = 16;
   public static final int PullToRefresh_ptrMode = 4;
   public static final int PullToRefresh_ptrOverScroll = 11;
   public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
   public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 17;
   public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 15;
   public static final int PullToRefresh_ptrShowIndicator = 5;
   public static final int PullToRefresh_ptrSubHeaderTextAppearance = 13;
   /**
    * The first six entries are smaller values at indices 0 to 5, used by the android_ names. The
    * entries from 2130771998 on take indices 6 to 12.
    */
   public static final int[] RoadView = new int[]{16842901, 16842904, 16843105, 16843106, 16843107, 16843108, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
   public static final int RoadView_android_shadowColor = 2;
   public static final int RoadView_android_shadowDx = 3;
   public static final int RoadView_android_shadowDy = 4;
   public static final int RoadView_android_shadowRadius = 5;
   public static final int RoadView_android_textColor = 1;
   public static final int RoadView_android_textSize = 0;
   public static final int RoadView_gridHeight = 11;
   public static final int RoadView_gridWidth = 10;
   public static final int RoadView_lineColor = 9;
   public static final int RoadView_lineWidth = 8;
   public static final int RoadView_maskDrawable = 12;
   public static final int RoadView_offsetX = 6;
   public static final int RoadView_offsetY = 7;
   /**
    * Has a single entry, so its only valid index is 0.
    */
   public static final int[] TintableButton = new int[]{2130772005};
   public static final int TintableButton_tintColorStateList = 0;
}
