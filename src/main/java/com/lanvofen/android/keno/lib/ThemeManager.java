/*
 * Stores the chosen theme id in Prefs under "theme_id" and announces each change as a
 * ThemeChangedEvent on the default EventBus. getThemeId reads the id back and falls back to
 * DrawableRes.bg_0 when none is stored.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Prefs;
import de.greenrobot.event.EventBus;

public class ThemeManager {
   private static volatile ThemeManager instance = null;

   private ThemeManager() {}

   /**
    * Uses double-checked locking: volatile makes a thread that skips the lock see a fully built
    * instance.
    */
   public static ThemeManager getInstance() {
      if(instance == null) {
         synchronized(ThemeManager.class) {
            if(instance == null) {
               instance = new ThemeManager();
            }
         }
      }

      return instance;
   }

   public static void setThemeId(int themeId) {
      Prefs.putInt("theme_id", themeId);
      EventBus.getDefault().post(new ThemeChangedEvent(themeId));
   }

   public static int getThemeId() {
      return Prefs.getInt("theme_id", DrawableRes.bg_0);
   }
}
