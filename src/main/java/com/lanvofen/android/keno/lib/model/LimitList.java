package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One betting limit the user can choose: its name and its levels (each a min and max pair).
 */
public final class LimitList implements Parcelable {
    public static final LimitListCreator CREATOR = new LimitListCreator();

    public String name;
    public List levels;
    public int selectedLevel;

    /**
     * Level 0 is "A", 1 is "B" and so on.
     */
    public static String getLevelName(int level) {
        return String.valueOf((char) ('A' + level));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(selectedLevel);
        dest.writeList(levels);
    }
}
