/*
 * Listens to a stream of Boolean values and applies each one to every group in the owner panel's
 * betCells list through KenoPanel.setGroupEnabled.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.View;
import android.view.ViewGroup;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.List;

final class BetCellsEnabledSubscriber extends SimpleSubscriber {
  final KenoPanel owner;
  BetCellsEnabledSubscriber(KenoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onNext(Object y) {
    boolean enabled = (Boolean) y;
    if (enabled) {
      for (ViewGroup group : (List<ViewGroup>) owner.betCells) {
        KenoPanel.setGroupEnabled(true, group);
      }
    } else {
      for (ViewGroup group : (List<ViewGroup>) owner.betCells) {
        KenoPanel.setGroupEnabled(false, group);
      }
      // On disable, the bet input panel is also hidden, but only when its root view is currently
      // visible.
      if (owner.inputPanel.rootView.getVisibility() == View.VISIBLE) {
        owner.hideBetPanel(null);
      }
    }
  }
}
