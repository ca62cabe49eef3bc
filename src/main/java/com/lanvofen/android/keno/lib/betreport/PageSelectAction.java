/*
 * Action run with a selected page position that brings the owner panel's pager, road view mask,
 * spotlight, city header alpha and tab indicator line in line with that position.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.content.res.Resources;
import android.view.View;

import com.lanvofen.android.keno.lib.DimenRes;

import rx.functions.Action1;

final class PageSelectAction implements Action1<Integer> {
  final KenoPanel owner;
  PageSelectAction(KenoPanel owner) {
    this.owner = owner;
  }

  // Moves and stretches the indicator line so it spans the given tab plus a line width on each side.
  private static void animateLineToTab(View line, View tab, Resources resources) {
    int lineWidth = (int) resources.getDimension(DimenRes.line_width);
    int targetWidth = tab.getWidth() + lineWidth * 2;
    line.animate().setDuration(200L).x(tab.getX() - lineWidth).scaleX((float) targetWidth / line.getWidth()).start();
  }

  @Override
  public final void call(Integer position) {
    if (position != owner.drawPager.getCurrentItem()) {
      owner.drawPager.setCurrentItem(position, true);
    }
    // The mask index counts from the other end: with 5 characters, position 0 masks index 4 and
    // position 2 masks index 2.
    owner.roadView.setMaskIndex(owner.roadView.getCharactersCount() - position - 1);
    owner.refreshSpotlight(position);

    float alpha = position > 0 ? 0.3F : 1.0F;
    owner.cityTitle.setAlpha(alpha);
    owner.cityBackground.setAlpha(alpha);
    // A zero width means the line is not laid out yet, and the guard keeps the scaleX division
    // from dividing by zero. Positions above 2 leave the line where it is.
    if (owner.indicatorLine.getWidth() != 0) {
      switch (position) {
        case 0:
          animateLineToTab(owner.indicatorLine, owner.currentIssueButton, owner.getResources());
          break;
        case 1:
          animateLineToTab(owner.indicatorLine, owner.lastFirstIssueSwitcher, owner.getResources());
          break;
        case 2:
          animateLineToTab(owner.indicatorLine, owner.lastSecondIssueSwitcher, owner.getResources());
          break;
      }
    }
    if (1 == position) {
      owner.updateLastFirstIssue(-1);
    } else if (2 == position) {
      owner.updateLastSecondIssue(-1);
    }
  }
}
