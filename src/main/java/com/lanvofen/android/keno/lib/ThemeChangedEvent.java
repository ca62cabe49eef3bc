/*
 * Carries the theme id that ThemeManager.setThemeId posts to EventBus subscribers.
 */
package com.lanvofen.android.keno.lib;

public final class ThemeChangedEvent {
   public int themeId;

   public ThemeChangedEvent(int themeId) {
      this.themeId = themeId;
   }
}
