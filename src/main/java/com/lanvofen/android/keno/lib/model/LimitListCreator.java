/*
 * Rebuilds a LimitList from a Parcel, and newArray gives typed arrays for the platform.
 */
package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LimitListCreator implements Parcelable.Creator<LimitList> {
    @Override
    public final LimitList createFromParcel(Parcel in) {
        LimitList limitList = new LimitList();
        // The reads follow LimitList.writeToParcel's order of name, selectedLevel, then levels.
        // Changing either order would misread the fields.
        limitList.name = in.readString();
        limitList.selectedLevel = in.readInt();
        limitList.levels = in.readArrayList(LimitList.class.getClassLoader());
        return limitList;
    }

    @Override
    public final LimitList[] newArray(int size) {
        return new LimitList[size];
    }
}
