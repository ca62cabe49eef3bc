/*
 * Page transformer that shrinks pages and shifts them vertically as they move away from the
 * centre, and resets pages whose position is outside -1 to 1.
 */
package com.lanvofen.android.keno.lib.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
  @Override
  public final void transformPage(View page, float position) {
    int pageWidth = page.getWidth();
    int pageHeight = page.getHeight();
    if (!(position >= -1 && position <= 1)) {
      page.setTranslationY(0);
      page.setScaleX(1);
      page.setScaleY(1);
      return;
    }

    // Scale never drops below 0.8: position 0.1 gives 0.9 and position 0.5 gives 0.8. With height
    // 1000 and scale 0.9 the vertical margin is 50.
    float scaleFactor = Math.max(0.8F, 1 - Math.abs(position));
    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
    float horzMargin = pageWidth * (1 - scaleFactor) / 2;

    if (position < 0) {
      page.setTranslationY(vertMargin - horzMargin / 2);
    } else {
      page.setTranslationY(-vertMargin + horzMargin / 2);
    }
    page.setScaleX(scaleFactor);
    page.setScaleY(scaleFactor);
  }
}
