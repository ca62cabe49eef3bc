package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.util.AppInfo;

import rx.Observable;

/**
 * The update server's description of the newest app version.
 */
public final class UpdateModel extends BaseModel {
    public static final UpdateModelCreator CREATOR = new UpdateModelCreator();

    public String packageName;
    /**
     * The newest version's name (VersionName).
     */
    public String versionName;
    public int versionCode;
    public int build;
    /**
     * What is new in it (UpdateDescription).
     */
    public String updateDescription;
    /**
     * The highest installed version code that must update (ForceTarget).
     */
    public String forceTarget;
    /**
     * Where the apk is downloaded from (ApkURL).
     */
    public String apkUrl;

    public static Observable fetchUpdateInfo(String url) {
        return Observable.create(new UpdateFetchOnSubscribe(url));
    }

    /**
     * True when the offered version is newer than the installed one.
     */
    public boolean isNewerVersion() {
        return versionCode > AppInfo.getInstance().versionCode;
    }

    /**
     * True when the installed version code is at or below ForceTarget.
     */
    public boolean isForceUpdate() {
        try {
            return AppInfo.getInstance().versionCode <= Integer.parseInt(forceTarget);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
