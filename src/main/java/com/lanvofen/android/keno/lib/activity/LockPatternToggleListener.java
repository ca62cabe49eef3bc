/*
 * Stores a settings switch's new state in that row's pair and, when row 4 is switched on, starts
 * the lock-pattern screen for a result.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.haibison.android.lockpattern.LockPatternActivity;

import org.apache.commons.lang3.tuple.MutablePair;

final class LockPatternToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingAdapter outerPanel;
  final MutablePair pair;
  final int itemIndex;

  LockPatternToggleListener(SettingAdapter outerPanel, MutablePair pair, int itemIndex) {
    this.outerPanel = outerPanel;
    this.pair = pair;
    this.itemIndex = itemIndex;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The pair is updated before anything is launched, so the row already reads as on while the
    // pattern screen is open.
    pair.setValue(isChecked);
    SettingActivity activity = outerPanel.activity;
    if (itemIndex == 4 && isChecked) {
      com.haibison.android.lockpattern.a.g.a(activity);
      Intent intent = new Intent(activity, LockPatternActivity.class);
      intent.setAction(LockPatternActivity.a_3);
      // Request code 1 is the code SettingActivity's result callback receives for this launch.
      activity.startActivityForResult(intent, 1);
    }
  }
}
