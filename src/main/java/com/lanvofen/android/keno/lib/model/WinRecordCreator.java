/*
 * Recreates a WinRecord from a Parcel by parsing the single JSON string it reads; newArray
 * supplies typed WinRecord arrays.
 */
package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WinRecordCreator implements Parcelable.Creator<WinRecord> {

    @Override
    public final WinRecord createFromParcel(Parcel in) {
        return (WinRecord) BaseModel.fromJson(in.readString(), WinRecord.class);
    }

    @Override
    public final WinRecord[] newArray(int size) {
        return new WinRecord[size];
    }
}
