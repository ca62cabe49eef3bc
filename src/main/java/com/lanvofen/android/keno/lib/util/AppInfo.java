/*
 * Lazily builds one shared record of the app's package name, version code and version name. The
 * values are read from the package manager on the first getInstance call and reused afterwards.
 */
package com.lanvofen.android.keno.lib.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvofen.android.keno.lib.KenoApp;

public final class AppInfo {
  private static AppInfo instance;
  public int versionCode;
  public String versionName;
  public String packageName;

  public static AppInfo getInstance() {
    if (instance == null) {
      instance = new AppInfo();
      Application app = KenoApp.getInstance();
      instance.packageName = app.getPackageName();
      try {
        PackageInfo info = app.getPackageManager().getPackageInfo(instance.packageName, 0);
        instance.versionCode = info.versionCode;
        instance.versionName = info.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        Logs.logger.warn(e);
      }
    }
    return instance;
  }

  private AppInfo() {
  }
}
